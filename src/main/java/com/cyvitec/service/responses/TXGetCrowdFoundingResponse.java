/*
 * Reports the state of one crowdfunding record as seven int values: its id, the current, balance,
 * denoted and predicted amounts, the denoted member count and a status.
 */
package com.cyvitec.service.responses;

public class TXGetCrowdFoundingResponse extends BaseServiceResponse {
    /**
     * Every amount is an int, so it holds whole units only and reads 0 when unset; no value here
     * is computed from another, so for example balanceAmount is not derived from
     * currentCrowdfundingAmount and predictAmount.
     */
    private int currentCrowdfundingAmount;
    private int balanceAmount;
    /**
     * The field is spelled crowdfundingId, but its accessors are getCrowdfoundingId and
     * setCrowdfoundingId, so accessor-based code sees the property crowdfoundingId.
     */
    private int crowdfundingId;
    private int denotedAmount;
    /**
     * A bare int with no named values here; an unset status reads 0.
     */
    private int status;
    private int predictAmount;
    private int denotedMembersCount;

    public int getBalanceAmount() {
        return balanceAmount;
    }

    public int getCrowdfoundingId() {
        return crowdfundingId;
    }

    public int getCurrentCrowdfundingAmount() {
        return currentCrowdfundingAmount;
    }

    public int getDenotedAmount() {
        return denotedAmount;
    }

    public int getDenotedMembersCount() {
        return denotedMembersCount;
    }

    public int getPredictAmount() {
        return predictAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setBalanceAmount(int balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setCrowdfoundingId(int crowdfundingId) {
        this.crowdfundingId = crowdfundingId;
    }

    public void setCurrentCrowdfundingAmount(int currentCrowdfundingAmount) {
        this.currentCrowdfundingAmount = currentCrowdfundingAmount;
    }

    public void setDenotedAmount(int denotedAmount) {
        this.denotedAmount = denotedAmount;
    }

    public void setDenotedMembersCount(int denotedMembersCount) {
        this.denotedMembersCount = denotedMembersCount;
    }

    public void setPredictAmount(int predictAmount) {
        this.predictAmount = predictAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
