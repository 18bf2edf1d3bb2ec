/*
 * Reacts to result codes posted by LogonRunnable and always dismisses the loading dialog first. It
 * is built without a Looper argument, so it runs on the thread that created it. Code 0 starts a
 * full sync and passes this handler to syncAll, which can then post further messages here; in
 * multi-user mode it also saves the entered credentials. Codes 2 to 5 show error toasts, and codes
 * 18 and 19 open the next page.
 */
package com.cyvitec.library.ui;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

class LogonHandler extends Handler {
    final LogonOptionView owner;

    LogonHandler(LogonOptionView logonOptionView) {
        this.owner = logonOptionView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Because the dialog is dismissed first, code 0 closes the logon dialog before showing a
        // new one for the sync.
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                LoadingDialog.show(owner.context, 0);
                // The syncing flag is cleared before syncAll is called, and reset runs only after
                // syncAll returns.
                SyncManager.getInstance().syncing = false;
                SyncManager.getInstance().syncAll(UserSession.getInstance().user.getId(), owner.context, this);

                SyncManager.getInstance().reset();
                if (AppConfig.getMode()== SelectionMode.MODE_MULTI) {
                    AppUtils.saveCheckUser(owner.usernameField.getText().toString().trim(), owner.passwordField.getText().toString(), owner.serverPath, owner.autoLogon);
                }
                break;
            case 2:
                ToastUtil.showToast(owner.getContext(), ResourceIds2.connect_server_error);
                break;
            case 3:
                ToastUtil.showToast(owner.getContext(), ResourceIds2.name_password_incorrect);
                break;
            case 4:
                ToastUtil.showToast(owner.getContext(), ResourceIds2.account_ip_error);
                break;
            case 5:
                ToastUtil.showToast(owner.getContext(), ResourceIds2.email_unactivated);
                break;
            case 18:
                owner.openNextPage();
                break;
            case 19:
                owner.openNextPage();
                break;
        }
    }
}
