/*
 * Carries a list of TXUser objects back from a service call, adding one settable list field to
 * BaseServiceResponse.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXUser;

import java.util.List;

public class TXGetGroupMembersResponse extends BaseServiceResponse {

    private List<TXUser> userList;

    public TXGetGroupMembersResponse() {
        super();
    }

    public List<TXUser> getUserList() {
        return userList;
    }

    public void setUserList(List<TXUser> userList) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getUserList.
        this.userList = userList;
    }
}
