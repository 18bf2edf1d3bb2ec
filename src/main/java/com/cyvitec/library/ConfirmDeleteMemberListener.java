/*
 * Dialog button that starts the activity's transfer task with the stored user's id and nickname,
 * then dismisses the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXUser;

class ConfirmDeleteMemberListener implements View.OnClickListener {
    final TXSchoolMemberListActivity activity;
    private final TXUser user;
    private final Dialog dialog;

    ConfirmDeleteMemberListener(TXSchoolMemberListActivity activity, TXUser user, Dialog dialog) {
			this.activity = activity;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The id and nickname are read at click time from the user object captured at
        // construction.
        this.activity.runTransferTask(this.user.getId(), this.user.getNickName());
        this.dialog.dismiss();
    }
}
