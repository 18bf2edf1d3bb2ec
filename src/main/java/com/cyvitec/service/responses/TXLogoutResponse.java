/*
 * Adds no fields; the constructor only calls the BaseServiceResponse constructor.
 */
package com.cyvitec.service.responses;

public class TXLogoutResponse extends BaseServiceResponse {
    public TXLogoutResponse() {
        super();
    }
}
