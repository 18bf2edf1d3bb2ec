/*
 * Registers on a worker thread started by SignUpView.register and reports back with a code sent to
 * that view's handler. On success it fills UserSession with the new user, token and school id,
 * saves the session, adds the typed server to the history and sends 0. Error code 20201 sends
 * 20201; a null response, any other error or a ServiceException sends 2.
 */
package com.cyvitec.library.ui;

import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXRegisterResponse;
import com.cyvitec.util.AppUtils;

class RegisterRunnable implements Runnable
{
    final SignUpView signUpView;
    /**
     * Already digested with Codec.digest in SignUpView.register and sent to the service as is.
     */
    private final String hashedPassword;
    private final String username;

    RegisterRunnable(SignUpView view, String name, String hashed)
    {
        signUpView = view;
        username = name;
        hashedPassword = hashed;
    }

    @Override
    public void run()
    {
        try
        {
            TXRegisterResponse response = ServiceGateway.register(username, 0, hashedPassword);
            if (response != null && response.resultOK())
            {
                TXUser user = new TXUser(response.userId, username);
                user.setSchool(response.getSchoolId());
                user.setSchoolNickname(user.getNickName());
                UserSession.getInstance().user = user;
                UserSession.getInstance().token = response.token;
                UserSession.getInstance().schoolId = response.getSchoolId();
                // UserSession is filled and saved before message 0 is sent, so SignUpHandler sees
                // the new user when it picks the next screen.
                UserSession.saveToPreferences();
                AppUtils.addMemberIp(signUpView.serverHistory, signUpView.serverField.getText().toString().trim());
                signUpView.handler.sendEmptyMessage(0);
            }
            else if (response != null && response.getErrorCode().contentEquals("20201"))
            {
                signUpView.handler.sendEmptyMessage(20201);
            }
            else
            {
                signUpView.handler.sendEmptyMessage(2);
            }
        }
        catch (ServiceException ex)
        {
            signUpView.handler.sendEmptyMessage(2);
            ex.printStackTrace();
        }
    }
}
