/*
 * One duration option, with a duration value and unit as strings, an identifier and the id of the
 * family it belongs to. It implements Serializable, so it can be written along with the Product
 * that lists it.
 */
package com.cyvitec.model.zallato;

import java.io.Serializable;

public class Duration implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after recompiling; changing it makes
	 * earlier serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5140337159450664833L;
	private String duration;
	private String familyDurationID;
	private String identifier;
	private String unit;
	public String getDuration() {
		return duration;
	}
	public String getFamilyDurationID() {
		return familyDurationID;
	}
	public String getIdentifier() {
		return identifier;
	}
	public String getUnit() {
		return unit;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setFamilyDurationID(String familyDurationID) {
		this.familyDurationID = familyDurationID;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
}
