/*
 * Holds what an avatar change needs: two independent image id Strings and the user id, each read
 * back unchanged. Nothing here requires both image ids to be set, and an unset userId reads as 0.
 */
package com.cyvitec.service.requests;

public class TXUpdateAvatarRequest extends BaseServiceRequest {
    private String avatarId;
    private String avatarThumbnailId;
    private int userId;

    public String getAvatarId() {
        return avatarId;
    }

    public String getAvatarThumbnailId() {
        return avatarThumbnailId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatarThumbnailId(String avatarThumbnailId) {
        this.avatarThumbnailId = avatarThumbnailId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
