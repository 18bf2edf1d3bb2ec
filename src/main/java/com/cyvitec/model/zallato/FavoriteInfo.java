/*
 * A saved page mark holding a page number, an action type code, a description, a save time, and
 * two flags for deletion and upload. Both flags default to false, so a new entry counts as neither
 * deleted nor uploaded until its setters run.
 */
package com.cyvitec.model.zallato;

public class FavoriteInfo {
	private int pageNumber;
	/**
	 * An int code whose values are not defined in this class; it is 0 until setActionType runs.
	 */
	private int actionType;
	private String description;
	private String saveTime;
	private boolean delete;
	private boolean isUpload;

	public int getActionType() {
		return actionType;
	}
	public String getDescription() {
		return description;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public String getSaveTime() {
		return saveTime;
	}
	public boolean isDelete() {
		return delete;
	}
	public boolean isUpload() {
		return isUpload;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	public void setDelete(boolean delete) {
		this.delete = delete;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}
	/**
	 * The field is named isUpload, but the accessors follow JavaBean boolean naming as isUpload()
	 * and setUpload().
	 */
	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}
	
	
}
