/*
 * Runnable that logs in through ServiceGateway with the stored user name, the password field's
 * text digested by Codec, and the owner's server path and remember flag. It reports the outcome by
 * sending an empty message to the owner's handler. On success it fills UserSession with the user,
 * nickname, token and school, saves the session and user name to preferences, and adds the trimmed
 * server field text to the server history.
 */
package com.cyvitec.library.ui;

import android.text.TextUtils;

import com.cyvitec.util.Codec;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXLogonResponse;
import com.cyvitec.util.AppUtils;

class LogonRunnable2 implements Runnable {
	final LogonView owner;
	private final String userName;

	LogonRunnable2(LogonView owner, String userName) {
		this.owner = owner;
		this.userName = userName;
	}

	@Override
	public void run() {
		try {
			Codec.digest(owner.passwordField
					.getText().toString());
			String password = "";
			// With or without a server path the password goes through Codec.digest.
			if (TextUtils.isEmpty(owner.serverPath)) {
				password = Codec.digest(owner.passwordField.getText()
						.toString());
			} else {
				password = Codec.digest(owner.passwordField
						.getText().toString());
			}
			TXLogonResponse response = ServiceGateway.logon(this.userName,
					password, owner.serverPath, owner.rememberFlag);
			if (response != null && response.resultOK()) {
				// response.user is read without a null check, so a successful response must carry
				// a user.
				UserSession.getInstance().user = response.user;
				UserSession.getInstance().user.setPersonNickname(response.user
						.getNickName());
				UserSession.getInstance().token = response.token;
				UserSession.getInstance().schoolId = response.user.getSchool();
				UserSession.saveToPreferences();
				AppUtils.savePref("user_name", response.user.getName());
				AppUtils.addMemberIp(owner.serverHistory,
						owner.serverField.getText().toString().trim());
				// Message 0 goes out only after the session and preferences are saved.
				owner.handler.sendEmptyMessage(0);
			} else {
				// Codes 2007, 60002 and 60003 have their own messages; a null response or any other
				// code is reported as a service failure.
				if (response != null
						&& response.getErrorCode().equals("2007")) {
					owner.handler.sendEmptyMessage(3);
				} else {
					if (response != null
							&& response.getErrorCode().equals("60002")) {
						owner.handler.sendEmptyMessage(6);
					} else if (response != null
							&& response.getErrorCode().equals("60003")) {
						owner.handler.sendEmptyMessage(5);
					} else {
						owner.handler.sendEmptyMessage(2);
					}
				}
			}
		} catch (ServiceException e1) {
			// A ServiceException is reported with message 2, the same as a null response or an
			// unlisted code; an IllegalArgumentException sends message 4.
			owner.handler.sendEmptyMessage(2);
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			owner.handler.sendEmptyMessage(4);
			e1.printStackTrace();
		}
	}
}
