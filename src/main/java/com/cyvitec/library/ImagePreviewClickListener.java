/*
 * Opens the image previewer when a photo cell is picked, sending only real photo ids and dropping
 * the "default" placeholder entries from photoIds.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.view.OnItemPickListener;

import java.util.ArrayList;

class ImagePreviewClickListener implements OnItemPickListener {
    private final TXGroupDetailActivity activity;

    ImagePreviewClickListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> onlyPhotos = new ArrayList<>();
        int startIndex = 0;
        int index = 0;
        for (String imageId : activity.photoIds) {
            if (!imageId.equals("default")) {
                // startIndex counts the kept ids before the picked position, mapping a grid
                // position to a list index. For example, with [a, default, b, c] and position 2
                // the list is [a, b, c] and startIndex is 1, which is b.
                if (index < position) {
                    startIndex++;
                }
                onlyPhotos.add(imageId);
            }
            index++;
        }
        Intent intent = new Intent();
        intent.setClass(activity.context, TXImagesPreviewerActivity.class);
        intent.putStringArrayListExtra("imagesID", onlyPhotos);
        // The picked position, counted among the kept ids only, is passed as the start index.
        intent.putExtra("imageIndex", startIndex);
        activity.context.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
