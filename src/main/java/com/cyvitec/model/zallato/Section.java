package com.cyvitec.model.zallato;

import java.util.List;

/**
 * Plain holder with no checks. totalElementCount is stored separately from elementList, so nothing
 * keeps it equal to the list's size. getElementList returns the stored list itself, which stays
 * null until setElementList is called.
 */
public class Section { 
	private int defaultShowNumber;
	private List<Element> elementList;	
	private String name;
	private int sectionId;
	private int totalElementCount;
	private String type;
	

	/**
	 * @return the defaultShowNumber
	 */
	public int getDefaultShowNumber() {
		return defaultShowNumber;
	}
	/**
	 * @return the elementList
	 */
	public List<Element> getElementList() {
		return elementList;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the sectionId
	 */
	public int getSectionId() {
		return sectionId;
	}
	/**
	 * @return the totalElementCount
	 */
	public int getTotalElementCount() {
		return totalElementCount;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param defaultShowNumber the defaultShowNumber to set
	 */
	public void setDefaultShowNumber(int defaultShowNumber) {
		this.defaultShowNumber = defaultShowNumber;
	}
	/**
	 * @param elementList the elementList to set
	 */
	public void setElementList(List<Element> elementList) {
		this.elementList = elementList;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param sectionId the sectionId to set
	 */
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	/**
	 * @param totalElementCount the totalElementCount to set
	 */
	public void setTotalElementCount(int totalElementCount) {
		this.totalElementCount = totalElementCount;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
}
