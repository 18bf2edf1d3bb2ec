/*
 * Receives the school-update result. Every message closes the loading dialog. Only code 0 saves
 * activity.user through DataManager under the current user's id and then closes the screen.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class SchoolHandler extends Handler {
	final TXListSchoolActivity activity;

	SchoolHandler(TXListSchoolActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		switch (message.what) {
		case 0:
			DataManager.getInstance().saveUser(activity.user,
					UserSession.getInstance().user.getId());
			activity.finish();
			break;
		default:
			break;
		}
	}
}
