/*
 * Button handler on the group info screen that chooses between dismissing and leaving by comparing
 * the signed-in user's id with the group's creator id; the dialog buttons are wired to
 * DialogConfirmListener and DialogCancelListener.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.view.View;

import com.app.resources.ResourceIds2;

/**
 * Only the creator is asked to confirm the dismissal; any other user goes straight to
 * leaveGroup.
 */
class DismissGroupClickListener implements View.OnClickListener {
    final TXGroupDetailInfoActivity activity;

    DismissGroupClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The id is read from UserSession on every click and stored on the activity, so the
        // comparison below and any later reader of currentUserId see the signed-in user.
        this.activity.currentUserId = UserSession.getInstance().user.getId();
        if (this.activity.group.getCreatorId() == this.activity.currentUserId) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(this.activity.getResources().getString(ResourceIds2.groups_dissmiss_group_confirmation));
            builder.setPositiveButton(this.activity.getResources().getString(ResourceIds2.ok), new DialogConfirmListener(this));
            builder.setNegativeButton(this.activity.getResources().getString(ResourceIds2.cancel), new DialogCancelListener(this));
            builder.show();
            return;
        }
        this.activity.leaveGroup();
    }
}
