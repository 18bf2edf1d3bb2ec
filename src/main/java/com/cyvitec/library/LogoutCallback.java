/*
 * On confirmed logout it clears the user session, starts the logon screen as a new task and
 * finishes the current activity.
 */
package com.cyvitec.library;

import android.content.Intent;

class LogoutCallback implements ConfirmCallback {

    final TXBaseActivity activity;

    LogoutCallback(TXBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The session is cleared first, so it is already empty when the logon screen starts.
        UserSession.getInstance().clear();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
            intent.setClass(activity, TXLogonActivity.class);
        } else {
            intent.setClass(activity, TXLogonActivity.class);
        }

        activity.startActivity(intent);
        activity.finish();
    }
}
