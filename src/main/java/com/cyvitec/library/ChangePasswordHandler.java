/*
 * Receives the outcome of a password change on the UI thread and hides the loading dialog first
 * for every message. Message 0 shows success and closes the screen. Message 1 may show an alert,
 * depending on the error code. Any other code only dismisses the dialog.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ChangePasswordHandler extends Handler {
	final TXMeChangePasswordActivity activity;
	ChangePasswordHandler(TXMeChangePasswordActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			this.activity
					.showAlert(ResourceIds2.me_modify_password_success);
			ToastUtil.showToast(
					this.activity,
					ResourceIds2.me_modify_password_success);
			this.activity.finish();
			break;

		case 1:
			// errorCode is set by UpdatePasswordRunnable; only codes containing "-1" show an alert.
			if (this.activity.errorCode.contains("-1"))
			{
				this.activity
						.showAlert(ResourceIds2.me_modify_password_error_5);
			}
			break;
		}
	};
}
