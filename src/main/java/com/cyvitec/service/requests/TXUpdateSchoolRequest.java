package com.cyvitec.service.requests;

public class TXUpdateSchoolRequest extends BaseServiceRequest  {
    private int userId;
    /**
     * The school is an int here, while UpdateSchoolMemberRequest uses a string targetSchoolId.
     */
    private int school;

    public int getSchool() {
        return school;
    }

    public int getUserId() {
        return userId;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
