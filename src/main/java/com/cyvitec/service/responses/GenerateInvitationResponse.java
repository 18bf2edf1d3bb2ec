/*
 * Returns a generated invitation code with its validity period, given as a whole number of hours
 * in expirationHours.
 */
package com.cyvitec.service.responses;

public class GenerateInvitationResponse extends BaseServiceResponse {
    /**
     * A primitive int, so it reads 0 when the service never sets it.
     */
    private int expirationHours;
    private String invitationCode;

    public int getExpirationHours() {
        return expirationHours;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setExpirationHours(int expirationHours) {
        this.expirationHours = expirationHours;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
