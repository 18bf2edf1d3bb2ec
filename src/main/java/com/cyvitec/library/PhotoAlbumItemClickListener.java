/*
 * Opens the tapped album in the detail screen. It passes the album under "photo_album" and waits
 * for a result using the album activity's REQUEST_CODE.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXPhotoAlbum;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final TXPhotoAlbumActivity activity;

    PhotoAlbumItemClickListener(TXPhotoAlbumActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes albums directly, so this list must keep the adapter's order and the
        // grid must have no header rows.
        TXPhotoAlbum album = activity.albums.get(position);
        Intent intent = new Intent();
        intent.setClass(activity, TXPhotoAlbumDetailActivity.class);
        intent.putExtra("photo_album", album);
        activity.startActivityForResult(intent, TXPhotoAlbumActivity.REQUEST_CODE);
    }
}
