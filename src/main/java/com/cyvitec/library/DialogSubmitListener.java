/*
 * Handles a dialog option by opening the album through the group-creation activity, then dismisses
 * the dialog it was given.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DialogSubmitListener implements View.OnClickListener {
    final TXSocialGroupCreateActivity activity;
    private final Dialog dialog;

    DialogSubmitListener(TXSocialGroupCreateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.openAlbum();
        dialog.dismiss();
    }
}
