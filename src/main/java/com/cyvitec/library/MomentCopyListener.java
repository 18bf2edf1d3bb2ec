/*
 * Copies the text of a moment or comment to the system clipboard, then closes the options dialog
 * it was created for.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;

class MomentCopyListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Object target;
    private final AlertDialog dialog;

    MomentCopyListener(TXMomentDetailActivity activity, Object target, AlertDialog dialog) {
        this.activity = activity;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clip = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is held Base64-encoded, so it is decoded before copying; a target of any other
        // type copies nothing.
        if (this.target instanceof TXMoment) {
            clip.setText(AppUtils.decodeBase64String(((TXMoment) this.target).getMomentTextBase64()));
        } else if (this.target instanceof TXComment) {
            clip.setText(AppUtils.decodeBase64String(((TXComment) this.target).getCommentTextBase64()));
        }
        // The dialog is dismissed in every case, even when nothing was copied.
        this.dialog.dismiss();
    }
}
