/*
 * Registers an account on whatever thread runs it, then stores the new user, token and school in
 * UserSession and saves them. It reports to SignUpView2's handler with message codes: 0 for
 * success, 20201 for an existing user and 2 otherwise.
 */
package com.cyvitec.library.ui;

import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXRegisterResponse;

class RegisterTask implements Runnable {
	private final String userName;
	private final String passwordHash;
	final SignUpView2  signUpView;
	
	
	
	RegisterTask(SignUpView2 signUpView, String userName, String passwordHash) {
		this.signUpView = signUpView;
		this.userName = userName;
		this.passwordHash = passwordHash;
	}



	@Override
	public void run() {
		try {
			TXRegisterResponse response = ServiceGateway.register(userName,
					0, passwordHash);
			if (response != null && response.resultOK()) {		
				
				TXUser user = new TXUser(response.userId, userName);
				user.setSchool(response.getSchoolId());
				user.setSchoolNickname(user.getNickName());
				UserSession.getInstance().user = user;
				UserSession.getInstance().token = response.token;
				UserSession.getInstance().schoolId = response.getSchoolId();
				// The session is filled and saved before message 0 is sent, so it is already set
				// when the handler checks hasSchool.
				UserSession.saveToPreferences();
				
				signUpView.handler.sendEmptyMessage(0);
			} else
			{
				// Error code "20201" gets its own message so the handler can show
				// error_user_exist. A null response or any other code falls to message 2.
				if(response != null && response.getErrorCode().contentEquals("20201"))
					signUpView.handler.sendEmptyMessage(20201);
				else
					signUpView.handler.sendEmptyMessage(2);
			}
			
		} catch (ServiceException e) {
			// A ServiceException also sends message 2, so the loading dialog is still dismissed on
			// failure.
			signUpView.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
};
