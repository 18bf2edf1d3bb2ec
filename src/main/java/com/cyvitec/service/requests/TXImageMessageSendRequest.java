/*
 * Describes an image message by two image uuids fixed at construction, plus optional file
 * extensions and an aspect ratio set afterwards. The uuids have no setters, so they keep the
 * values passed in for the object's whole life.
 */
package com.cyvitec.service.requests;

public class TXImageMessageSendRequest extends BaseServiceRequest {
	private String thumbnailImageUuid;
	private String originalImageUuid;
	/**
	 * Both extensions stay null until their setters run.
	 */
	private String thumbnailImageExt;
	private String originalImageExt;
	/**
	 * Starts at 0.0f until setAspectRatio runs.
	 */
	private float aspectRatio;

	public TXImageMessageSendRequest(String thumbnailImageUuid,
			String originalImageUuid) {
		super();

		this.thumbnailImageUuid = thumbnailImageUuid;
		this.originalImageUuid = originalImageUuid;
	}

	public float getAspectRatio() {
		return this.aspectRatio;
	}

	public String getOriginalImageExt() {
		return this.originalImageExt;
	}

	public String getOriginalImageUuid() {
		return this.originalImageUuid;
	}

	public String getThumbnailImageExt() {
		return this.thumbnailImageExt;
	}

	public String getThumbnailImageUuid() {
		return this.thumbnailImageUuid;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setOriginalImageExt(String originalImageExt) {
		this.originalImageExt = originalImageExt;
	}

	public void setThumbnailImageExt(String thumbnailImageExt) {
		this.thumbnailImageExt = thumbnailImageExt;
	}
}
