/*
 * Turns sign-up result codes into UI work on the looper of the constructing thread, dismissing the
 * loading dialog first for every code. Code 0 stores the credentials in multi mode and opens the
 * next screen. Codes 2 and 20201 show connection-error and user-exists toasts, and other codes
 * only close the dialog.
 */
package com.cyvitec.library.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSchoolOptionActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.ActivityLauncher;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.util.Codec;

class SignUpHandler extends Handler
{
    final SignUpView signUpView;

    SignUpHandler(SignUpView view)
    {
        super();
        signUpView = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LoadingDialog.dismiss();
        switch (msg.what)
        {
            case 0:
                if(AppConfig.getMode()== SelectionMode.MODE_MULTI) {
                    String password = Codec.digest(signUpView.passwordField.getText().toString());
                    // Saved with an empty path and remember flag 0; the password is Codec.digest
                    // of the field text, the same digest register sent.
                    AppUtils.saveCheckUser(signUpView.usernameField.getText().toString().trim(), password, "", 0);
                }
                // A session user with a school goes to TXMainActivity, otherwise to
                // TXSchoolOptionActivity; the cast needs the view's context to be an Activity.
                if(UserSession.getInstance().hasSchool())
                {
                    ActivityLauncher.startActivity((Activity)signUpView.context, TXMainActivity.class,true);
                }else {
                    ActivityLauncher.startActivity((Activity)signUpView.context, TXSchoolOptionActivity.class,true);
                }
                break;
            case 2:
                ToastUtil.showToast(signUpView.getContext(), ResourceIds2.connect_server_error);
                break;
            case 20201:
                ToastUtil.showToast(signUpView.getContext(), ResourceIds2.error_user_exist);
                break;
            default:
                break;
        }
    }
}
