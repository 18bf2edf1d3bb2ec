/*
 * A category with an id, a name and a product reference. Its children are held in a List of the
 * same type, so categories nest recursively. The list is null until setCategoryList runs, and the
 * setter keeps the caller's list instance, so later changes to that list show through
 * getCategoryList.
 */
package com.cyvitec.model.zallato;

import java.util.List;

public class Category {
	private String categoryID;
	private String name;
	private String productRef;
	private List<Category> categoryList;
	public String getCategoryID() {
		return categoryID;
	}
	public List<Category> getCategoryList() {
		return categoryList;
	}
	public String getName() {
		return name;
	}
	public String getProductRef() {
		return productRef;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public void setCategoryList(List<Category> categoryList) {
		this.categoryList = categoryList;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProductRef(String productRef) {
		this.productRef = productRef;
	}
}
