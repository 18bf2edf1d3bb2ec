/*
 * A named catalog node whose child catalogs sit in a map of the same type, so catalogs can nest to
 * any depth. The map is null until set and is kept by reference.
 */
package com.cyvitec.model.zallato;

import java.util.Map;

public class Catalog {
	/**
	 * Holds the catalog's name, and getName and setName are the only accessors that read or write
	 * it.
	 */
	private String catalog;
	private String catalogID;
	private String productRef;
	private Map<String,Catalog> subcatalogs;
	public String getCatalogID() {
		return catalogID;
	}
	public String getName() {
		return catalog;
	}
	public String getProductRef() {
		return productRef;
	}
	public Map<String,Catalog> getSubcatalogs() {
		return subcatalogs;
	}
	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}
	public void setName(String name) {
		this.catalog = name;
	}
	public void setProductRef(String productRef) {
		this.productRef = productRef;
	}
	public void setSubcatalogs(Map<String,Catalog> subcatalogs) {
		this.subcatalogs = subcatalogs;
	}
}
