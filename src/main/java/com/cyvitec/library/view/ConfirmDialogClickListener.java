/*
 * Confirm-button handler of the refusal reason dialog in GroupRequestView. It sends a refusal for
 * the requestor at the stored position, using the text in the owner's alertInput as the reason,
 * and then closes the dialog.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXActivity;
import com.cyvitec.util.ToastUtil;

class ConfirmDialogClickListener implements View.OnClickListener {
    private final int position;
    private final Dialog dialog;
    final GroupRequestView owner;

    ConfirmDialogClickListener(GroupRequestView owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // For a group, the refusal goes through reviewGroupRequest with action 2. An empty input is
        // sent as an empty reason.
        if (this.owner.type == GroupRequestView.TYPE_GROUP) {
            this.owner.reviewGroupRequest(2, this.position, this.owner.alertInput.getText().toString());
        } else if (this.owner.type == GroupRequestView.TYPE_ACTIVITY) {
            // For an activity, the refusal is sent only while its status is normal; a canceled,
            // stopped or stopping activity gets a toast instead, and any other status does
            // nothing.
            if (this.owner.activity.getStatus() == TXActivity.STATUS_NORMAL) {
                this.owner.reviewActivityRequest(2, this.position, this.owner.alertInput.getText().toString());
            } else if (this.owner.activity.getStatus() == TXActivity.STATUS_CANCELED) {
                ToastUtil.showToast(this.owner.context, ResourceIds2.group_activity_has_canceled_refuse);
            } else if (this.owner.activity.getStatus() == TXActivity.STATUS_STOPPED || this.owner.activity.getStatus() == TXActivity.STATUS_STOPPING) {
                ToastUtil.showToast(this.owner.context, ResourceIds2.group_activity_has_stopped_refuse);
            }
        }
        // The dialog closes in every case, whether a request was started, a toast shown or nothing
        // done.
        this.dialog.dismiss();
    }
}
