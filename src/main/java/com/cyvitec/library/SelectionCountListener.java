/*
 * Updates the album detail screen whenever the selection changes. Any selected path enables
 * finish, send and preview and shows the count; an empty selection disables them and hides the
 * count.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.StringListListener;

import java.util.List;

class SelectionCountListener
        implements StringListListener {
    final TXPhotoAlbumDetailActivity activity;

    SelectionCountListener(TXPhotoAlbumDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onResult(List<String> result) {
        // An empty list is the only case that disables the buttons, so none of them can act on an
        // empty selection.
        if (result.size() > 0) {
            activity.finishButton.setEnabled(true);
            activity.sendButton.setEnabled(true);
            activity.previewButton.setEnabled(true);
            activity.selectCountView.setVisibility(View.VISIBLE);
            // The badge shows the number of selected paths; for example, three selected shows "3".
            activity.selectCountView.setText(result.size() + "");
        } else {
            activity.selectCountView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(false);
            activity.previewButton.setEnabled(false);
            activity.finishButton.setEnabled(false);
        }
    }
}
