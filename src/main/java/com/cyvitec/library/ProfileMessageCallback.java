/*
 * Message listener for the profile screen. When a message update arrives it hides the keyboard of
 * the alert input, if there is one, and dismisses the loading dialog. After 500 ms it runs
 * ExitProfileRunnable to leave the screen.
 */
package com.cyvitec.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.model.TXMessage;
import com.cyvitec.util.LoadingDialog;

class ProfileMessageCallback extends MessageListener {

    final TXUserProfileActivity activity;

    ProfileMessageCallback(TXUserProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMessageUpdated(TXMessage message) {
        if(activity.alertInput != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.alertInput.getWindowToken(), 0);
        LoadingDialog.dismiss();
        activity.handler.postDelayed(new ExitProfileRunnable(this), 500);
    }
}
