/*
 * Carries the plan for distributing a crowdfunding: its id, the acting user's id and password, and
 * a list of TXAssignment entries.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXAssignment;

import java.util.List;

public class TXCrowdFundingDistributeRequest extends BaseServiceRequest {
	private int crowdfundingId;
	private int userId;
	private String password;
	/**
	 * Stored as the caller's list reference, so edits to that list after setAssignments show
	 * through getAssignments.
	 */
	private List<TXAssignment> assignments;
	public List<TXAssignment> getAssignments() {
		return assignments;
	}
	public int getCrowdfundingId() {
		return crowdfundingId;
	}
	public String getPassword() {
		return password;
	}
	public int getUserId() {
		return userId;
	}
	public void setAssignments(List<TXAssignment> assignments) {
		this.assignments = assignments;
	}
	public void setCrowdfundingId(int crowdfundingId) {
		this.crowdfundingId = crowdfundingId;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

	
}
