/*
 * Holds a payment toward a crowdfunding: its id, an int amount, the payer's password and user id.
 * The amount has no range check here, so zero or negative values are stored as given. The
 * accessors use the property name crowdfoundingId.
 */
package com.cyvitec.service.requests;

public class TXCrowdFoundingPayRequest extends BaseServiceRequest {
	private int crowdfundingId;
	private int amount;
	private String password;
	private int userId;

	public int getAmount() {
		return amount;
	}

	public int getCrowdfoundingId() {
		return crowdfundingId;
	}

	public String getPassword() {
		return password;
	}

	public int getUserId() {
		return userId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCrowdfoundingId(int crowdfundingId) {
		this.crowdfundingId = crowdfundingId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
