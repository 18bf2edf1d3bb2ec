/*
 * Pairs a user id with a school String; both accessors pass values through unchanged, and an unset
 * userId reads as 0.
 */
package com.cyvitec.service.requests;

public class TXUpdateSchoolRequest extends BaseServiceRequest  {
    private int userId;
    private String school;

    public String getSchool() {
        return school;
    }

    public int getUserId() {
        return userId;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
