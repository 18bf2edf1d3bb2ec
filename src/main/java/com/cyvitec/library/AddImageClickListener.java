/*
 * Starts the camera from a chooser dialog unless the note already holds its maximum of photos, in
 * which case it shows a limit toast instead; the dialog closes either way.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class AddImageClickListener implements View.OnClickListener {

    AddImageClickListener(TXNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean flag = this.activity.photoPaths.contains("default");
        boolean isBackOverflow = false;
        // The limit is checked only when the placeholder is absent; for example, nine real paths
        // give size 9, so a toast replaces the camera.
        if (!flag)
            isBackOverflow = activity.photoPaths.size() >= 9;
        if (!isBackOverflow)
            this.activity.takePhoto();
        else
            ToastUtil.showToast(this.activity, ResourceIds2.send_max_image_size);
        this.dialog.dismiss();
    }

    final TXNoteActivity activity;
    private final Dialog dialog;
}
