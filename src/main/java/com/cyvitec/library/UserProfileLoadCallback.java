/*
 * Callback for a user lookup on the profile screen. It copies profile and avatar fields from the
 * received user into the activity's user, detaches itself from the profile service, saves the user
 * locally and posts refresh message 0.
 */
package com.cyvitec.library;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.messaging.UserCallback;
import com.cyvitec.model.TXUser;

class UserProfileLoadCallback implements UserCallback {

    final TXUserProfileActivity activity;

    UserProfileLoadCallback(TXUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUser(TXUser user) {
        // Only the fields below are copied. The id, relation type and any other values on the
        // activity's user stay as they were.
        activity.user.setNickName(user.getNickName());
        activity.user.setSchool(user.getSchool());
        activity.user.setClassName(user.getClassName());
        activity.user.setGender(user.getGender());
        activity.user.setHobby(user.getHobby());
        activity.user.setBirthday(user.getBirthday());
        activity.user.setAvatarId(user.getAvatarId());
        activity.user.setAvatarThumbnailId(user.getAvatarThumbnailId());
        activity.user.setAvatarThumbnailSize(user.getAvatarThumbnailSize());
        activity.user.setAvatarOriginSize(user.getAvatarOriginSize());
        ((MessageSender2)activity.profileService).setListener((UserCallback) null);
        // Saved under the logged-in user's id before the handler refreshes the screen.
        DataManager.getInstance().saveUser(activity.user, UserSession.getInstance().user.getId());
        activity.handler.sendEmptyMessage(0);
    }

}
