/*
 * Describes one store product. It holds descriptive strings, state and download progress, a free
 * flag, a page count, preview image ids and duration options. It implements Serializable, so a
 * whole Product can be written and read through Java serialization. In that process the cover
 * bitmap is skipped and the two lists travel with the object. All accessors are plain getters and
 * setters.
 */
package com.cyvitec.model.zallato;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable{
	/**
	 * An explicit, fixed version id; changing it makes previously serialized products fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String author;
	private String description;
	private String identifier;
	private String productName;
	private String reference;
	private String orderInfo;
	private String title;
	private String catalogID;
	/**
	 * The price is a verbatim string that is never parsed here, so currency or formatting is
	 * whatever the source supplied.
	 */
	private String price;
	private String productID;
	private String releaseDate;
	private String thumbnail;
	private String allowDeviceType;
	private String appPlatform;
	private String noticeNew;
	/**
	 * A string like the other size fields in this package, so arithmetic on it needs parsing by
	 * the caller.
	 */
	private String downloadSize;
	/**
	 * Bitmap is not Serializable, so without transient, writing a Product would throw
	 * NotSerializableException; after a restore this field is null until setCoverImage runs again.
	 */
	private transient Bitmap coverImage;
	private int totalPages;
	/**
	 * An int code, 0 until set, whose values are interpreted by callers.
	 */
	private int state;
	/**
	 * Defaults to false, so a product counts as not free until setFree(true) runs.
	 */
	private boolean free;
	/**
	 * No range is enforced, so any int the caller stores is kept as is.
	 */
	private int downloadProgress;
	/**
	 * This list is serialized with the product, so the list and its elements must be serializable
	 * for writing to succeed.
	 */
	private List<ImageIds> previews;
	/**
	 * This list is serialized along with the product, which is why Duration implements
	 * Serializable.
	 */
	private List<Duration> durations;
	public String getAllowDeviceType() {
		return allowDeviceType;
	}

	public String getAppPlatform() {
		return appPlatform;
	}

	public String getAuthor() {
		return author;
	}

	public String getCatalogID() {
		return catalogID;
	}

	public Bitmap getCoverImage() {
		return coverImage;
	}

	public String getDescription() {
		return description;
	}

	public int getDownloadProgress() {
		return downloadProgress;
	}

	public String getDownloadSize() {
		return downloadSize;
	}

	public List<Duration> getDurations() {
		return durations;
	}
	public String getIdentifier() {
		return identifier;
	}

	public String getNoticeNew() {
		return noticeNew;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public List<ImageIds> getPreviews() {
		return previews;
	}

	public String getPrice() {
		return price;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getReference() {
		return reference;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public int getState() {
		return state;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public boolean isFree() {
		return free;
	}

	public void setAllowDeviceType(String allowDeviceType) {
		this.allowDeviceType = allowDeviceType;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}

	public void setCoverImage(Bitmap coverImage) {
		this.coverImage = coverImage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadProgress(int downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public void setDownloadSize(String downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDurations(List<Duration> durations) {
		this.durations = durations;
	}
	public void setFree(boolean free) {
		this.free = free;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setNoticeNew(String noticeNew) {
		this.noticeNew = noticeNew;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setPreviews(List<ImageIds> previews) {
		this.previews = previews;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
