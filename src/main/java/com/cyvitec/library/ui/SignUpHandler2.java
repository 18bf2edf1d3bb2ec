/*
 * Handles RegisterTask's result codes on the thread whose looper it was created with, and
 * dismisses the loading dialog on every message. On 0 it opens the main screen if the session has
 * a school and the school option screen otherwise. On 2 it shows a connection error, and on 20201
 * it shows that the user already exists.
 */
package com.cyvitec.library.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSchoolOptionActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.ActivityLauncher;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SignUpHandler2 extends Handler {
    final SignUpView2	owner;
    
    SignUpHandler2(SignUpView2 owner) {
	this.owner = owner;
}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// Both launches cast the owner's context to Activity, so the view must be built with
			// an Activity.
			if (UserSession.getInstance().hasSchool())
				ActivityLauncher.startActivity((Activity) owner.context,
						TXMainActivity.class, true);
			else
				ActivityLauncher.startActivity((Activity) owner.context,
						TXSchoolOptionActivity.class, true);
			break;
		case 2:
			ToastUtil.showToast(owner.getContext(),
					ResourceIds2.connect_server_error);
			break;
		case 20201:
			ToastUtil.showToast(owner.getContext(),
					ResourceIds2.error_user_exist);
			break;

		}
	}
};
