/*
 * Carries a list of TXRecord objects in a service response; the setter stores the caller's list
 * itself, not a copy.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXRecord;

import java.util.List;

public class GetAssginRecordResponse extends BaseServiceResponse {
	private List<TXRecord> records;

	public List<TXRecord> getRecords() {
		return records;
	}

	public void setRecords(List<TXRecord> records) {
		this.records = records;
	}
}
