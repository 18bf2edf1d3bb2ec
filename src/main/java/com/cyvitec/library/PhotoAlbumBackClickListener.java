/*
 * Back button handler that finishes the album list activity without setting a result.
 */
package com.cyvitec.library;

import android.view.View;

//返回
class PhotoAlbumBackClickListener implements View.OnClickListener {
    final TXPhotoAlbumActivity activity;

    PhotoAlbumBackClickListener(TXPhotoAlbumActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
