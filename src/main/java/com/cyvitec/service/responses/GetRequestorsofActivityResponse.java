/*
 * Returns a TXUser list inside a service response; the list is kept by reference, so the caller
 * and this object share it.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;

public class GetRequestorsofActivityResponse extends BaseServiceResponse {
    private List<TXUser> userList;

    public List<TXUser> getUserList() {
        return userList;
    }

    public void setUserList(List<TXUser> userList) {
        this.userList = userList;
    }
}
