/*
 * A named family with a description, an id and its Duration options. Each Duration carries its own
 * familyDurationID, and nothing here checks that against familyID. The list is stored by reference
 * and is null until set.
 */
package com.cyvitec.model.zallato;

import java.util.List;

public class Family {
	private String description;
	private List<Duration> durations;
	private String familyID;
	private String name;
	public String getDescription() {
		return description;
	}
	public List<Duration> getDurations() {
		return durations;
	}
	public String getFamilyID() {
		return familyID;
	}
	public String getName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDurations(List<Duration> durations) {
		this.durations = durations;
	}
	public void setFamilyID(String familyID) {
		this.familyID = familyID;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
