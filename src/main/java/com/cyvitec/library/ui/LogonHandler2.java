/*
 * Turns message codes into UI work on the looper of the thread that constructs it, which for
 * LogonView is the thread building the view. Every message first dismisses the loading dialog.
 * Code 0 starts a full sync for the session user and, in multi mode, stores the credentials with
 * the serverPath and rememberFlag that LogonView.logon set. Codes 2 to 6 show error toasts, and 18
 * and 19 open the next screen.
 */
package com.cyvitec.library.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.util.Codec;
import com.cyvitec.web.service.SyncManager;

class LogonHandler2 extends Handler
{
    final LogonView logonView;

    LogonHandler2(LogonView view)
    {
        super();
        logonView = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Placed before the switch so every code, unknown ones included, closes the dialog that
        // logon opened; code 0 then shows a new one for the sync.
        LoadingDialog.dismiss();
        switch (msg.what)
        {
            case 0:  // start a sync for the logged-in user
                LoadingDialog.show(logonView.context,0);
                // syncing is cleared just before syncAll, which receives this handler, and reset
                // runs right after that call returns.
                SyncManager.getInstance().syncing = false;
                SyncManager.getInstance().syncAll(UserSession.getInstance().user.getId(),logonView.context,this);
                SyncManager.getInstance().reset();

                if(AppConfig.getMode()== SelectionMode.MODE_MULTI) {
                    String user_pwd = Codec.digest(logonView.passwordField.getText().toString());
                    String password = "";
                    // The stored password is Codec.digest's, with or without a path. serverPath
                    // and rememberFlag are the values set by the latest logon call.
                    if (TextUtils.isEmpty(logonView.serverPath)) {
                        password = Codec.digest(logonView.passwordField.getText().toString());
                    }else {
                        password = Codec.digest(logonView.passwordField.getText().toString());
                    }
                    // rememberFlag is 1 only when logon found no path and the username passed
                    // isValidEmail; a server text such as 'h/c' always gives 0.
                    AppUtils.saveCheckUser(logonView.usernameField.getText().toString().trim(), password, logonView.serverPath, logonView.rememberFlag);
                }
                break;
            case 2:
                ToastUtil.showToast(logonView.getContext(), ResourceIds2.connect_server_error);
                break;
            case 3:
                ToastUtil.showToast(logonView.getContext(), ResourceIds2.name_password_incorrect);
                break;
            case 4:
                ToastUtil.showToast(logonView.getContext(), ResourceIds2.account_ip_error);
                break;
            case 5:
                ToastUtil.showToast(logonView.getContext(), ResourceIds2.email_unactivated);
                break;
            case 6:
                ToastUtil.showToast(logonView.getContext(), ResourceIds2.login_email_not_exist);
                break;
            // 18 and 19 act the same: openMainScreen picks the main or school-option screen from
            // the session.
            case 18:
                logonView.openMainScreen();
                break;
            case 19:
                logonView.openMainScreen();
                break;
            default:
                break;
        }
    }
}
