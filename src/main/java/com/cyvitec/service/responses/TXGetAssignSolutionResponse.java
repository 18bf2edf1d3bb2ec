/*
 * Wraps a list of TXAssignment objects under the name solution; the list is stored by reference
 * and is null until setSolution runs.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXAssignment;

import java.util.List;

public class TXGetAssignSolutionResponse extends BaseServiceResponse {

	private List<TXAssignment> solution;

	public List<TXAssignment> getSolution() {
		return solution;
	}

	public void setSolution(List<TXAssignment> solution) {
		this.solution = solution;
	}
	
}
