/*
 * Opens the photo preview for a tapped thumbnail, passing only real paths and the tapped position.
 * Taps on the placeholder tile go to the photo chooser instead.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class NoteItemClickListener implements AdapterView.OnItemClickListener {

    NoteItemClickListener(TXNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
        // The "default" entry is a placeholder tile, not a photo, so tapping it calls showPhotoChooser
        // instead of opening the preview.
        if (!this.activity.photoPaths.get(position).equals("default")) {
            ArrayList<String> selectedPhotoPaths = new ArrayList<>();
            // Builds the list without "default", so the preview receives only real file paths.
            for (String path : this.activity.photoPaths)
                if (!path.equals("default"))
                    selectedPhotoPaths.add(path);
            Intent intent = new Intent();
            intent.setClass(this.activity, TXPhotoAlbumPreviewActivity.class);
            intent.putExtra("photo_position", position);
            intent.putStringArrayListExtra("photo_detail_list", selectedPhotoPaths);
            // One list serves as both the shown and the selected photos; request code 102 marks
            // the preview's result.
            intent.putStringArrayListExtra("photo_select_list", selectedPhotoPaths);
            this.activity.startActivityForResult(intent, 102);
        } else {
            this.activity.showPhotoChooser();
        }
    }

    final TXNoteActivity activity;
}
