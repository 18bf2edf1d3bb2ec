/*
 * Applies a finished avatar upload on the UI thread. For message 0 it writes the uploaded ids into
 * the session user, persists them to preferences and the local store, and shows the new thumbnail;
 * any message first closes the loading dialog.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.DrawableIds;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class AvatarUpdateHandler extends Handler{
	final TXMeUserInfoActivity activity;
	AvatarUpdateHandler(TXMeUserInfoActivity activity){
		this.activity=activity;
	}
	public void handleMessage(Message message){
		LoadingDialog.dismiss();
		switch(message.what){
			case 0:
				activity.user = UserSession.getInstance().user;
				// photoList comes from uploadImages in AvatarUploadTask: index 0 holds the
				// thumbnail id and index 1 the full avatar id.
				activity.user.setAvatarThumbnailId((String) activity.photoList.get(0));
				activity.user.setAvatarId((String) activity.photoList.get(1));
				UserSession.getInstance().user = activity.user;
				UserSession.saveToPreferences();
				DataManager.getInstance().saveUser(
						activity.user,
						UserSession
								.getInstance().user
								.getId());
				activity.imageLoader.displayWithSize(activity.avatarView,
						activity.user
								.getAvatarThumbnailId(),
						DrawableIds.contact_friend_default_icon,
						0, 0);
			break;
		}
	}
}
