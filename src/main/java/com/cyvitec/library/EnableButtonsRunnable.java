/*
 * Task that LoadUserProfileTask2 posts 5000 ms after the nearby-profile request. It hides the
 * loading dialog and re-enables the send-message and add-friend buttons.
 */
package com.cyvitec.library;

import com.cyvitec.util.LoadingDialog;

class EnableButtonsRunnable implements Runnable {

    final LoadUserProfileTask2 parent;

    EnableButtonsRunnable(LoadUserProfileTask2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        parent.activity.sendMessageButton.setEnabled(true);
        parent.activity.addFriendButton.setEnabled(true);
    }
}
