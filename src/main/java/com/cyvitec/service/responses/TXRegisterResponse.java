/*
 * Returns an int user ID and a token string as public fields.
 */
package com.cyvitec.service.responses;

public class TXRegisterResponse extends BaseServiceResponse {
    public int userId;
    public String token;
}
