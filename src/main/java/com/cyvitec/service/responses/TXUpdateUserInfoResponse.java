/*
 * Returns a TXUser, a token and a school nickname as public fields.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

public class TXUpdateUserInfoResponse extends BaseServiceResponse {
    public TXUser user;
    public String token;
    public String schoolNickName;
}
