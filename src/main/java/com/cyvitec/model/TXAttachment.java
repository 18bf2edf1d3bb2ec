/*
 * Serializable description of one attached file: a type code, a byte size, original and thumbnail
 * UUIDs, a name, and float dimensions for both the original and the thumbnail. TXActivity gets
 * these objects from the parsed attachments JSON. It copies the name, size, type, original UUID
 * and thumbnail fields into TXFiles, and getImages uses the original UUID alone.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXAttachment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * When Gson fills this object it matches JSON keys to these field names by default, so
	 * renaming a field changes which key populates it.
	 */
	private int fileType;
	private long size;
	private String originalUuid;
	private String thumbnailUuid;
	private String fileName;
	private float originalWidth;
	private float originalHeight;
	private float thumbnailWidth;
	private float thumbnailHeight;

	public String getFileName() {
		return fileName;
	}

	public int getFileType() {
		return fileType;
	}

	public float getOriginalHeight() {
		return originalHeight;
	}

	public String getOriginalUuid() {
		return originalUuid;
	}

	public float getOriginalWidth() {
		return originalWidth;
	}

	public long getSize() {
		return size;
	}

	public float getThumbnailHeight() {
		return thumbnailHeight;
	}

	public String getThumbnailUuid() {
		return thumbnailUuid;
	}

	public float getThumbnailWidth() {
		return thumbnailWidth;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setOriginalHeight(float originalHeight) {
		this.originalHeight = originalHeight;
	}

	public void setOriginalUuid(String originalUuid) {
		this.originalUuid = originalUuid;
	}

	public void setOriginalWidth(float originalWidth) {
		this.originalWidth = originalWidth;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setThumbnailHeight(float thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}

	public void setThumbnailUuid(String thumbnailUuid) {
		this.thumbnailUuid = thumbnailUuid;
	}

	public void setThumbnailWidth(float thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}
}
