/*
 * Reports what one user received from a crowdfunding: the user id, a member count, that user's
 * received amount and the member list.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXCrowdFoundingMember;

import java.util.List;

public class TXGetCrowdFoundingReveiveResponse extends BaseServiceResponse {

    private int userId;
    /**
     * Set separately from members, so membersCount need not equal members.size(); nothing here
     * keeps the two in step.
     */
    private int membersCount;
    /**
     * An int amount in whole units that reads 0 until set.
     */
    private int myReceivedAmount;
    private List<TXCrowdFoundingMember> members;

    public List<TXCrowdFoundingMember> getMembers() {
        return members;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public int getMyReceivedAmount() {
        return myReceivedAmount;
    }

    public int getUserId() {
        return userId;
    }

    public void setMembers(List<TXCrowdFoundingMember> members) {
        this.members = members;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setMyReceivedAmount(int myReceivedAmount) {
        this.myReceivedAmount = myReceivedAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
