/*
 * Adds no data; its type alone sets it apart from other BaseServiceResponse subclasses.
 */
package com.cyvitec.service.responses;

public class TXUpdateGroupResponse extends BaseServiceResponse {

    public TXUpdateGroupResponse() {
        super();
    }

}
