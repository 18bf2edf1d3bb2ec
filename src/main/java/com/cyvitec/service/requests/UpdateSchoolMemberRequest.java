/*
 * Carries changes to one user's school membership: a nickname, a target school id and a
 * notification preference, all read back exactly as set.
 */
package com.cyvitec.service.requests;

public class UpdateSchoolMemberRequest extends BaseServiceRequest {

    /**
     * These constants name 0 as allowing and 1 as refusing push notifications; nothing in this
     * class limits allowMessageNotification to those two values.
     */
    public static final int NOTIFICATION_PUSH_ALLOW = 0;
    public static final int NOTIFICATION_PUSH_REFUSE = 1;

    private int userId;
    private String nickname;
    private String targetSchoolId;
    /**
     * A boxed Integer, unlike userId, so it stays null until set and a handler can tell an absent
     * value from 0.
     */
    private Integer allowMessageNotification;

    public Integer getAllowMessageNotification() {
        return allowMessageNotification;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTargetSchoolId() {
        return targetSchoolId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAllowMessageNotification(Integer allowMessageNotification) {
        this.allowMessageNotification = allowMessageNotification;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTargetSchoolId(String targetSchoolId) {
        this.targetSchoolId = targetSchoolId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
