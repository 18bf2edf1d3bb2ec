/*
 * Carries a list of friend user ids as boxed Integers; the setter keeps the given list object, and
 * the list is null until set.
 */
package com.cyvitec.service.responses;

import java.util.List;

public class TXFriendsDeleteResponse extends BaseServiceResponse {
    private List<Integer> friendUserIds;

    public List<Integer> getFriendUserIds() {
        return friendUserIds;
    }

    public void setFriendUserIds(List<Integer> friendUserIds) {
        this.friendUserIds = friendUserIds;
    }
}
