/*
 * Holds a nickname change for one user in one group, plus an operation String that the handler can
 * read.
 */
package com.cyvitec.service.requests;

public class TXUpdateNicknameInGroupRequest extends BaseServiceRequest {
    private int userId;
    private int groupId;
    private String nickName;
    /**
     * Starts as "customize" and keeps that value unless setOperation is called, so a request built
     * without it still carries a non-null operation.
     */
    private String operation = "customize";

    public int getGroupId() {
        return groupId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperation() {
        return operation;
    }

    public int getUserId() {
        return userId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
