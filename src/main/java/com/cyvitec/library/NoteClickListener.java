/*
 * Routes clicks on the note screen by comparing the clicked view with the activity's camera, back,
 * send, personal and group views. Send checks for receivers, shows a loading dialog and starts the
 * photo upload. The two receiver pickers open for a result, with the current selection passed
 * along.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class NoteClickListener implements View.OnClickListener {

    NoteClickListener(TXNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.cameraButton) {
            this.activity.showPhotoChooser();
        } else if (v == this.activity.leftButton) {
            this.activity.finish();
        } else if (v == this.activity.rightButton) {
            // With no receivers, the send stops before the loading dialog appears, so nothing
            // needs dismissing.
            if (this.activity.getReceiverIds().size() == 0) {
                ToastUtil.showToast(this.activity, "No recievers select");
                return;
            }
            LoadingDialog.show(this.activity, 0);
            // Works on a copy, so removing the placeholder does not drop the add tile from the
            // activity's own list.
            List photoPaths = new ArrayList(this.activity.photoPaths);
            photoPaths.remove("default");
            // Uploads the photos (ImageLoadAllTask); NoteUploadCallback gets their server uuids.
            this.activity.messageManager.uploadImageFiles(photoPaths);
        } else if (v == this.activity.personalLayout) {
            Intent intent = new Intent();
            intent.setClass(this.activity, TXContactSelectActivity.class);
            intent.putExtra("contact_use_type", 4);
            intent.putExtra("select_contact_personal", (Serializable) this.activity.personalReceivers);
            // Request codes 3 and 4 come back with each picker's result.
            this.activity.startActivityForResult(intent, 3);
        } else if (v == this.activity.groupLayout) {
            Intent intent = new Intent();
            intent.setClass(this.activity, TXGroupListActivity.class);
            intent.putExtra("select_contact_mode", true);
            intent.putExtra("select_contact_group", (Serializable) this.activity.groupReceivers);
            this.activity.startActivityForResult(intent, 4);
        }
    }

    final TXNoteActivity activity;
}
