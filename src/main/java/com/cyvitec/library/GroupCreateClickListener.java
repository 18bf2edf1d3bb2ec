/*
 * Dispatches clicks on the group-creation screen by comparing the clicked view with the activity's
 * fields. Left finishes, right submits, the header image opens the action-sheet dialog, and the
 * school text shows a school picker dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.app.resources.StyleResources;

class GroupCreateClickListener implements View.OnClickListener {
    final TXSocialGroupCreateActivity activity;

    GroupCreateClickListener(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v == activity.leftButton) {
            activity.finish();
        } else if (v == activity.rightButton) {
            activity.submit();
        } else if (v == activity.headerImage) {
            activity.showActionSheetDialog();
        } else if (v == activity.schoolText) {
            // The school dialog is created on first use and reused after that. The isShowing check
            // keeps a repeated click from showing it again or resetting its content.
            if (activity.actionSheet == null) {
                activity.actionSheet = new Dialog(activity, StyleResources.Dialog_NoTitle);
            }
            if (!activity.actionSheet.isShowing()) {
                activity.actionSheet.show();
                activity.actionSheet.getWindow().setSoftInputMode(35);
                activity.actionSheet.getWindow().setContentView(activity.layoutHelper);
            }
        }
    }
}
