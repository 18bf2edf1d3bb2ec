/*
 * Positive-button handler of the delete-friend confirmation built by UserProfileClickListener. It
 * shows the loading dialog, then asks the profile activity to delete the friend.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

import com.cyvitec.util.LoadingDialog;

class DeleteFriendConfirmListener implements DialogInterface.OnClickListener {

    final UserProfileClickListener parent;

    DeleteFriendConfirmListener(UserProfileClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show(parent.activity, 0);
        parent.activity.deleteFriend();
    }
}
