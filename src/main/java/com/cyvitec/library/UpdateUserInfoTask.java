/*
 * Runnable that sends one changed profile field to the server. On success it applies the change to
 * the activity's user, makes that user the session user and saves it to preferences. The
 * activity's type string selects the field. The handler receives 0 for success, 60004 for that
 * server error code, and 2 for any other failure, including exceptions.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;

class UpdateUserInfoTask implements Runnable {

    final TXUserChangeInfoActivity activity;
    private final String value;

    UpdateUserInfoTask(TXUserChangeInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            TXUpdateUserInfoResponse response = ServiceGateway.updateUserInfo(
                    UserSession.getInstance().user.getId(), activity.type, value);
            if (response != null) {
                if (response.resultOK()) {
                    // Only nickname, class, sign, hobby and email are applied locally. Any other
                    // type still saves the session and reports success.
                    if (activity.type.contentEquals("nickname")) {
                        // A nickname change also returns a school nickname. It is set as the
                        // user's school name and passed to the session, which ignores it when
                        // empty.
                        String schoolNickName = response.schoolNickName;
                        activity.user.setPersonNickname(value);
                        activity.user.setSchoolName(schoolNickName);
                        UserSession.getInstance().updateSchoolNickname(
                                schoolNickName);
                    } else if (activity.type.contentEquals("class")) {
                        activity.user.setClassName(value);
                    } else if (activity.type.contentEquals("sign")) {
                        activity.user.setSignature(value);
                    } else if (activity.type.contentEquals("hobby")) {
                        activity.user.setHobby(value);
                    } else if(activity.type.contentEquals("email")) {
                        activity.user.setEmail(value);
                        // Changing the email resets its verification status to 0.
                        activity.user.setEmailVerificationStatus(0);
                    }

                    // The session now holds the same object as the activity, so later changes
                    // through either one are seen by both.
                    UserSession.getInstance().user = activity.user;
                    UserSession.saveToPreferences();
                    if(activity.type.contentEquals("email")) {
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.handler.sendEmptyMessage(0);
                    }
                }else if("60004".equals(response.getErrorCode())){
                    activity.handler.sendEmptyMessage(60004);
                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
