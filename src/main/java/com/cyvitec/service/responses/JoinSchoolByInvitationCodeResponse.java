/*
 * Carries the result of joining a school with an invitation code: the code, its expiry in whole
 * hours and the school name.
 */
package com.cyvitec.service.responses;

public class JoinSchoolByInvitationCodeResponse extends BaseServiceResponse {
    /**
     * An int, so it reads 0 until setExpirationHours is called.
     */
    private int expirationHours;
    private String invitationCode;
    private String schoolName;

    public int getExpirationHours() {
        return expirationHours;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setExpirationHours(int expirationHours) {
        this.expirationHours = expirationHours;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
