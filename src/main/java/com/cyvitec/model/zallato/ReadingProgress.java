/*
 * Records the page an account has reached in a product, along with the account, product and master
 * catalog ids. It also holds a token flag and create and update times as strings. Ids here are
 * ints while Product.productID is a String, so matching the two needs conversion. Nothing ties
 * pageNumber to Book.lastReadPageNumber.
 */
package com.cyvitec.model.zallato;

public class ReadingProgress {
	private int accountId;
	private int productId;
	private int masterCatalogId;
	private int pageNumber;
	/**
	 * Defaults to false until setTokenProvided(true) runs.
	 */
	private boolean tokenProvided;
	/**
	 * Both times are unparsed strings, so telling which record is newer requires callers to parse
	 * them.
	 */
	private String createTime;
	private String updateTime;
	public int getAccountId() {
		return accountId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getMasterCatalogId() {
		return masterCatalogId;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public int getProductId() {
		return productId;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public boolean isTokenProvided() {
		return tokenProvided;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setMasterCatalogId(int masterCatalogId) {
		this.masterCatalogId = masterCatalogId;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public void setTokenProvided(boolean tokenProvided) {
		this.tokenProvided = tokenProvided;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
