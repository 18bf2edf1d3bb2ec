/*
 * Adds no fields, only a constructor that calls super, giving a separate response type.
 */
package com.cyvitec.service.responses;

public class TXUpdateNicknameInGroupResponse extends BaseServiceResponse {

    public TXUpdateNicknameInGroupResponse() {
        super();
    }

}
