/*
 * Describes adding members to a group: the acting user id, the target group id and a list of
 * TXGroupAddMemberUserInfo entries. The constructor fills all three at once, but the fields are
 * public and also have setters, so any of them can change after construction.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXGroupAddMemberUserInfo;

import java.util.List;

public class TXAddGroupMemberRequest extends BaseServiceRequest {
    public int userId;
    public int groupId;
    public List<TXGroupAddMemberUserInfo> friends;

    /**
     * Stores the friends list reference as given, without copying, so later changes to the
     * caller's list show through getFriends.
     */
    public TXAddGroupMemberRequest(int userId, int groupId, List<TXGroupAddMemberUserInfo> friends) {
        super();
        this.userId = userId;
        this.groupId = groupId;
        this.friends = friends;
    }

    public List<TXGroupAddMemberUserInfo> getFriends() {
        return friends;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setFriends(List<TXGroupAddMemberUserInfo> friends) {
        this.friends = friends;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    
    


}
