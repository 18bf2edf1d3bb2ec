package com.cyvitec.library;

import android.content.DialogInterface;

class NotFriendDialogDismissListener implements DialogInterface.OnDismissListener {

    NotFriendDialogDismissListener(NotFriendDialogListener parent) {
        this.parent = parent;
    }

    /**
     * Closes the screen whenever the not-friend warning closes, whether by the confirm button or
     * any other dismissal.
     */
    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        this.parent.activity.closeAfterSharing();
    }

    final NotFriendDialogListener parent;
}
