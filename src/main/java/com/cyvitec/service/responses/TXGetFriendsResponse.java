/*
 * Exposes a list of TXUser objects through getUserList in a service response.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;

public class TXGetFriendsResponse extends BaseServiceResponse {
    private List<TXUser> userList;

    public List<TXUser> getUserList() {
        return userList;
    }
}
