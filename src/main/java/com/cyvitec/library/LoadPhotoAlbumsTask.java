/*
 * Builds the photo album list on a background thread. doInBackground queries the device's external
 * image store newest first, groups the rows by bucket into albums, and adds them to the activity's
 * album list. onPostExecute then dismisses the loading dialog and hands that same list to the
 * adapter. The albums list is shared state: it is written on the worker thread and read on the UI
 * thread, and the adapter only receives it after onPostExecute.
 */
package com.cyvitec.library;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.cyvitec.model.TXPhotoAlbum;

import java.util.HashMap;
import java.util.Map;

class LoadPhotoAlbumsTask
        extends AsyncTask<Integer, Void, Integer> {
    final TXPhotoAlbumActivity activity;

    LoadPhotoAlbumsTask(TXPhotoAlbumActivity parentActivity) {
        activity = parentActivity;
    }

    protected Integer loadAlbums(Integer ... params) {
        // The "date_added desc" order puts the newest images first, so the first row seen in each
        // bucket supplies that album's thumbnail.
        Cursor cursor =
                android.provider.MediaStore.Images.Media.query(
                        activity.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        activity.PROJECTION, null,
                        "date_added desc");
        Map<String, TXPhotoAlbum> imagesMap =
                new HashMap<String, TXPhotoAlbum>();
        // A null cursor leaves the albums list unchanged, but onPostExecute still dismisses the
        // dialog and refreshes the adapter.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String thumbnail = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor
                        .getString(cursor
                                .getColumnIndex(
                                        MediaStore.Images
                                                .Media
                                                .BUCKET_ID));
                String folderName = cursor.getString(cursor
                        .getColumnIndex(
                                MediaStore.Images.Media
                                        .BUCKET_DISPLAY_NAME));
                TXPhotoAlbum imageSet;
                // Rows are keyed by BUCKET_ID, not by display name, so two folders that share a
                // name stay separate albums.
                if (!imagesMap.containsKey(name)) {
                    imageSet = new TXPhotoAlbum();
                    imageSet.setName(folderName);
                    imageSet.setThumbnail(thumbnail);
                    imageSet.setCount(1);
                    imagesMap.put(name, imageSet);
                } else {
                    imageSet = (TXPhotoAlbum) imagesMap
                            .get(name);
                    imageSet.setCount(imageSet.getCount() + 1);
                }
                // Appended on every row, so the album lists its images newest first. Example: rows
                // A (newest), B and C in one bucket give thumbnail A, images A, B, C and count 3.
                imageSet.setImagePath(thumbnail);
            }
            cursor.close();
            // HashMap iteration order is unspecified, so the order of albums in the list does not
            // follow the image dates.
            for (String key : imagesMap.keySet()) {
                activity.albums.add(imagesMap.get(key));
            }
        }
        // The result is always 0, and showAlbums never reads it.
        return 0;
    }

    protected void showAlbums(Integer result) {
        com.cyvitec.util.LoadingDialog.dismiss();
        activity.adapter.setAlbums(activity.albums);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Integer doInBackground(Integer ... params) {
        return loadAlbums(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showAlbums(result);
    }
}
