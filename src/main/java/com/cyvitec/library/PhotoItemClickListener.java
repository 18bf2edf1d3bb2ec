/*
 * Opens the preview at the tapped photo, passing every photo path in the album plus the current
 * selection, and waits for a result under the preview request code.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final TXPhotoAlbumDetailActivity activity;

    PhotoItemClickListener(TXPhotoAlbumDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(activity,
                TXPhotoAlbumPreviewActivity.class);
        // The preview uses position as an index into photoPaths, so the grid and photoPaths must
        // share one order.
        intent.putExtra("photo_position", position);
        intent.putStringArrayListExtra(
                "photo_detail_list", activity.photoPaths);
        intent.putStringArrayListExtra(
                "photo_select_list", activity.adapter.getSelectedPaths());
        activity.startActivityForResult(intent, TXPhotoAlbumDetailActivity.REQUEST_CODE_PREVIEW);
    }
}
