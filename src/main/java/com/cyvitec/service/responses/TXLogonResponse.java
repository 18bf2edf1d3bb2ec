/*
 * Returns a TXUser and a token string as public fields.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

public class TXLogonResponse extends BaseServiceResponse {
    public TXUser user;
    public String token;



}
