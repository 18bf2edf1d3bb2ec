package com.cyvitec.library;

import android.app.AlertDialog;
import android.view.View;

import com.app.resources.ResourceIds2;

class NotFriendDialogListener implements View.OnClickListener {

    NotFriendDialogListener(TXNearByUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // shareToSelected runs first because it can set pendingUser, which decides below whether
        // to warn before closing.
        this.activity.shareToSelected();
        if (this.activity.pendingUser != null) {
            // The warning names the pending user, and the screen closes only when the dialog closes.
            String message = String.format(this.activity.getString(ResourceIds2.user_not_friend_or_offline), new Object[]{this.activity.pendingUser.getNickName()});
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity).setMessage(message).setPositiveButton(ResourceIds2.confirm, null).create();
            alertDialog.show();
            alertDialog.setOnDismissListener(new NotFriendDialogDismissListener(this));
        } else {
            this.activity.closeAfterSharing();
        }

    }

    final TXNearByUserListActivity activity;
}
