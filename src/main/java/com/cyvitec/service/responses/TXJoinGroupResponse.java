/*
 * Adds nothing to BaseServiceResponse beyond its own distinct type.
 */
package com.cyvitec.service.responses;

public class TXJoinGroupResponse extends BaseServiceResponse {
    public TXJoinGroupResponse() {
    }
}
