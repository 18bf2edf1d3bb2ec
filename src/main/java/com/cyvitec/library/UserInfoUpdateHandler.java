/*
 * Finishes a profile change on the UI thread: any message closes the loading dialog. Message 0
 * also saves activity.user locally under the current user id, redraws the info and closes the date
 * popup if one exists.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class UserInfoUpdateHandler extends Handler {
	final TXMeUserInfoActivity activity;

	UserInfoUpdateHandler(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		switch (message.what){
		case 0:
			DataManager.getInstance().saveUser(
					activity.user,UserSession
							.getInstance().user.getId());
			activity.showUserInfo();
			if (activity.datePopup != null) {
				activity.datePopup.dismiss();
			}
			break;
		}
	}
}
