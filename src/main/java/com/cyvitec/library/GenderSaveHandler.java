/*
 * Handles the result of a gender save on the UI thread. The loading dialog is hidden for any
 * message, but only message 0 stores the activity's user locally under the session user and then
 * closes the screen.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class GenderSaveHandler  extends Handler {
	final TXMeModifyGenderActivity activity;
	GenderSaveHandler(TXMeModifyGenderActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {

		LoadingDialog.dismiss();

		switch (msg.what) {

		case 0: {
			// 保存成功
			DataManager.getInstance().saveUser(this.activity.user,
					UserSession.getInstance().user.getId());
			this.activity.finish();

		}
			break;
		}

	}
}
