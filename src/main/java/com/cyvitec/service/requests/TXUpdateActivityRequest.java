/*
 * Carries the input for changing an existing activity: the id of the activity, its name, place,
 * description and time windows, limits, payment and coin settings, and the ids of the acting user,
 * sponsor and group. Each private field has a plain getter and setter with no checks or
 * conversions, so whatever a caller stores is read back unchanged by the handler. The getSchoolId
 * and setSchoolId pair works on a schoolId field that is not declared here and so comes from
 * BaseServiceRequest.
 */
package com.cyvitec.service.requests;

public class TXUpdateActivityRequest extends BaseServiceRequest {
    /**
     * Kept as a String, unlike the int userId, sponsorId and groupId; nothing here checks that it
     * is set before the request is used.
     */
    private String activityId;
    private String activityName;
    private String activityPlace;
    /**
     * Every time value in this class is a plain String with no parsing, so no format is enforced
     * and no order is checked here, such as start before end or registration closing before the
     * start.
     */
    private String startTime;
    private String endTime;
    private String registerStartTime;
    private String registerEndTime;
    private String activityDesc;
    /**
     * Primitive int and float fields default to 0 when never set, so an unset paymentType,
     * memberCountLimit, id or audit reads the same as an explicit 0.
     */
    private int paymentType;
    private String activeTime;
    private int memberCountLimit;
    private int userId;
    private int sponsorId;
    private String sponsorName;
    private int groupId;
    /**
     * A float, so coin values carry binary rounding; for example 0.1f is stored as the nearest
     * float, not exactly one tenth.
     */
    private float predictCoins;
    /**
     * Held as one String; this class neither splits nor validates it.
     */
    private String attachments;
    private int accessLevel;
    private int audit;

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public String getAttachments() {
        return attachments;
    }

    public int getAudit() {
        return audit;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMemberCountLimit() {
        return memberCountLimit;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public float getPredictCoins() {
        return predictCoins;
    }

    public String getRegisterEndTime() {
        return registerEndTime;
    }

    public String getRegisterStartTime() {
        return registerStartTime;
    }

    /**
     * Reads the inherited schoolId field; setSchoolId below writes the same field.
     */
    public String getSchoolId() {
        return schoolId;
    }

    public int getSponsorId() {
        return sponsorId;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPlace(String activityPlace) {
        this.activityPlace = activityPlace;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMemberCountLimit(int memberCountLimit) {
        this.memberCountLimit = memberCountLimit;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPredictCoins(float predictCoins) {
        this.predictCoins = predictCoins;
    }

    public void setRegisterEndTime(String registerEndTime) {
        this.registerEndTime = registerEndTime;
    }

    public void setRegisterStartTime(String registerStartTime) {
        this.registerStartTime = registerStartTime;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
