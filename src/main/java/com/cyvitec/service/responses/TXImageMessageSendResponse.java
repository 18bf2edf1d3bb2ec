/*
 * Describes a sent image as a thumbnail and an original, each with a UUID and an extension, plus
 * an aspect ratio. The constructor sets only the two UUIDs; the extensions stay null and
 * aspectRatio stays 0.0f until their setters run.
 */
package com.cyvitec.service.responses;

public class TXImageMessageSendResponse extends BaseServiceResponse {

    private String thumbnailImageUuid;
    private String originalImageUuid;
    private String originalImageExt;
    private String thumbnailImageExt;
    private float aspectRatio;

    /**
     * The first argument becomes the thumbnail UUID and the second becomes the original; swapping
     * them at a call site would swap the two images without any error.
     */
    public TXImageMessageSendResponse( String imageUUID, String realImageUUID) {
        super();
        this.thumbnailImageUuid = imageUUID;
        this.originalImageUuid = realImageUUID;
    }

    public String getOriginalImageExt() {
        return originalImageExt;
    }

    public String getThumbnailImageExt() {
        return thumbnailImageExt;
    }

    public void setOriginalImageExt(String originalImageExt) {
        this.originalImageExt = originalImageExt;
    }

    public void setThumbnailImageExt(String thumbnailImageExt) {
        this.thumbnailImageExt = thumbnailImageExt;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getThumbnailImageUuid() {
        return thumbnailImageUuid;
    }

    /**
     * Returns the same field as getThumbnailImageUuid, so both spellings always agree.
     */
    public String getThumbnailImageUUID() {
        return thumbnailImageUuid;
    }

    public String getOriginalImageUuid() {
        return originalImageUuid;
    }

    /**
     * Alias of getOriginalImageUuid, reading the same field.
     */
    public String getOriginalImageUUID() {
        return originalImageUuid;
    }

    public void setOriginalImageUuid(String originalImageUuid) {
        this.originalImageUuid = originalImageUuid;
    }

    public void setThumbnailImageUuid(String thumbnailImageUuid) {
        this.thumbnailImageUuid = thumbnailImageUuid;
    }

}
