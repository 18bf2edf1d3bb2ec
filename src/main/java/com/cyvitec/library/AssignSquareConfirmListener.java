/*
 * Positive-button handler of the assign-square confirmation alert. It reaches the member list
 * activity through the dialog listener that created it, then starts the transfer task with the
 * stored user's id and nickname.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

import com.cyvitec.model.TXUser;

class AssignSquareConfirmListener implements DialogInterface.OnClickListener {
    final AssignSquareDialogListener listener;
    private final TXUser user;

    AssignSquareConfirmListener(AssignSquareDialogListener listener, TXUser user) {
			this.listener = listener;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.runTransferTask(this.user.getId(), this.user.getNickName());
    }
}
