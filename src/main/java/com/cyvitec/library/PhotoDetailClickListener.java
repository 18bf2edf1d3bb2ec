/*
 * One click handler serves all of the album detail screen's buttons, telling them apart by
 * comparing the clicked view with the activity's button fields.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class PhotoDetailClickListener implements View.OnClickListener {
    final TXPhotoAlbumDetailActivity activity;

    PhotoDetailClickListener(TXPhotoAlbumDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        // The left and right buttons both just finish, with no result set.
        if (v == activity.leftButton) {
            activity.finish();
        } else if (v == activity.rightButton) {
            activity.finish();
        } else if (v == activity.previewButton) {
            Intent intent = new Intent();
            intent.setClass(activity,
                    TXPhotoAlbumPreviewActivity.class);
            // Preview shows only the selected photos, so the same selected paths are passed as
            // both the page list and the selection.
            intent.putStringArrayListExtra(
                    "photo_detail_list", activity.adapter.getSelectedPaths());
            intent.putStringArrayListExtra(
                    "photo_select_list", activity.adapter.getSelectedPaths());
            activity.startActivityForResult(intent, TXPhotoAlbumDetailActivity.REQUEST_CODE_PREVIEW);
        } else if (v == activity.sendButton) {
            activity.sendSelection();
        } else if (v == activity.finishButton) {
            Intent intent = new Intent();
            intent.putExtra("photo_select_list",
                    activity.adapter.getSelectedPaths());
            activity.setResult(TXPhotoAlbumActivity.RESULT_CODE, intent);
            activity.finish();
        }
    }
}
