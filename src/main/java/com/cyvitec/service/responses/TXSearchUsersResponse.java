/*
 * Exposes a list of TXUser objects through getUserList, which returns the private userList field.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;

public class TXSearchUsersResponse extends BaseServiceResponse{

    private List<TXUser> userList;

    public TXSearchUsersResponse(){}

    public List<TXUser> getUserList() {
        return userList;
    }

}
