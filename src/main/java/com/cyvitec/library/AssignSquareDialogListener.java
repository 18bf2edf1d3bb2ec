/*
 * On click, opens a confirmation alert that names the user. Its positive button hands off to
 * AssignSquareConfirmListener, and its negative button only closes the alert. The originating
 * dialog is dismissed right after the alert is shown.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXUser;
import com.app.resources.ResourceIds2;

class AssignSquareDialogListener implements View.OnClickListener {
    final TXSchoolMemberListActivity activity;
    private final TXUser user;
    private final Dialog dialog;

    AssignSquareDialogListener(TXSchoolMemberListActivity activity, TXUser user, Dialog dialog) {
			this.activity = activity;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.activity)
                .setMessage(this.activity.getString(ResourceIds2.assign_square_confirm_title, this.user.getNickName()))
                .setPositiveButton(ResourceIds2.confirm, new AssignSquareConfirmListener(this, this.user))
                .setNegativeButton(ResourceIds2.cancel, null).create().show();

        // The first dialog closes as soon as the alert appears, so cancelling the alert does not
        // bring this dialog back.
        this.dialog.dismiss();
    }
}
