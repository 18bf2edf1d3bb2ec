/*
 * Image chat message that carries identifiers and file extensions for a thumbnail and an original
 * image, plus their byte sizes, a local path and an aspect ratio. The constructor fixes the two
 * identifiers and two extensions and sets the inherited type to MessageImage. Sizes, path and
 * ratio start at zero or null until their setters fill them in. content() returns the thumbnail
 * identifier rather than the original's.
 */
package com.cyvitec.model;

public class TXMessageImage extends TXMessage {
	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as readable through content(), and nothing here changes it after
	 * construction.
	 */
	public String thumbnailID;

	public String originImageID;

	private String originalImageExt;
	private String thumbnailImageExt;
	private long originImageSize;
	private long thumbnailImageSize;
	private String localPath;
	/**
	 * Stays 0.0f until setAspectRatio is called; nothing here computes it from the image sizes.
	 */
	private float aspectRatio;

	public TXMessageImage(String thumbnailID, String originImageID,
			String originalImageExt, String thumbnailImageExt) {
		this.thumbnailID = thumbnailID;
		this.originImageID = originImageID;
		this.originalImageExt = originalImageExt;
		this.thumbnailImageExt = thumbnailImageExt;
		type = TXMessageType.MessageImage;
	}

	@Override
	public String content() {
		return thumbnailID;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getOriginImageID() {
		return originImageID;
	}

	public long getOriginImageSize() {
		return originImageSize;
	}

	public String getOriginalImageExt() {
		return originalImageExt;
	}

	public String getThumbnailImageExt() {
		return thumbnailImageExt;
	}

	public long getThumbnailImageSize() {
		return thumbnailImageSize;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setOriginImageSize(long originImageSize) {
		this.originImageSize = originImageSize;
	}

	public void setOriginalImageExt(String originalImageExt) {
		this.originalImageExt = originalImageExt;
	}

	public void setThumbnailImageExt(String thumbnailImageExt) {
		this.thumbnailImageExt = thumbnailImageExt;
	}

	public void setThumbnailImageSize(long thumbnailImageSize) {
		this.thumbnailImageSize = thumbnailImageSize;
	}

}
