/*
 * Sends the logon request on a background thread and reports the outcome to the owner's
 * logonHandler as a message code. On success it fills UserSession from the response, saves the
 * session and the user name, then posts 0. Error code 2007 posts 3 and 60003 posts 5. A
 * ServiceException or any other failure posts 2, and an IllegalArgumentException posts 4.
 */
package com.cyvitec.library.ui;

import android.text.TextUtils;

import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXLogonResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;

class LogonRunnable implements Runnable {
    final LogonOptionView owner;
    private final String username;

    LogonRunnable(LogonOptionView logonOptionView, String username) {
        this.owner = logonOptionView;
        this.username = username;
    }

    @Override
    public void run() {
        try {
            Codec.digest(owner.passwordField.getText().toString());
            // Both branches produce the same Codec.digest value of the password field's text.
            String password = TextUtils.isEmpty(owner.serverPath) ? Codec.digest(owner.passwordField.getText().toString()) : Codec.digest(owner.passwordField.getText().toString());
            TXLogonResponse response = ServiceGateway.logon(username, password, owner.serverPath, owner.autoLogon);
            if (response != null && response.resultOK()) {
                UserSession.getInstance().user = response.user;
				// The nickname is copied into the person nickname before the session is saved.
				UserSession.getInstance().user.setPersonNickname(response.user.getNickName());
                UserSession.getInstance().token = response.token;
                UserSession.getInstance().schoolId = response.user.getSchool();
                UserSession.saveToPreferences();
                AppUtils.savePref("user_name", response.user.getName());
                owner.logonHandler.sendEmptyMessage(0);
            } else if (response != null && response.getErrorCode().equals("2007")) {
                owner.logonHandler.sendEmptyMessage(3);
            }else if (response != null && response.getErrorCode().equals("60003")) {
                owner.logonHandler.sendEmptyMessage(5);
            } else {
                // A null response also lands here and is reported as a connection error.
                owner.logonHandler.sendEmptyMessage(2);
            }
        } catch (ServiceException e) {
            owner.logonHandler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            owner.logonHandler.sendEmptyMessage(4);
            e.printStackTrace();
        }
    }
}
