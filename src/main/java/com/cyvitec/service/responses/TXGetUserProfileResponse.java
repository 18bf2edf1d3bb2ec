/*
 * Wraps one TXUser for a profile reply; user stays null until setUser stores it.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

public class TXGetUserProfileResponse extends BaseServiceResponse {

    private TXUser user;

    public TXGetUserProfileResponse() {}

    public TXUser getUser() {
        return user;
    }

    public void setUser(TXUser user) {
        this.user = user;
    }
}
