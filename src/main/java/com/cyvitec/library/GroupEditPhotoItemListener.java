/*
 * Connects the edit screen's photo grid to other screens, and reads the activity's shared
 * photoPaths list again each time an item is picked.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.view.OnItemPickListener;

import java.util.ArrayList;

/**
 * Opens the picked photo in the album preview; the grid's add tile (reported as a cancel) opens
 * the camera/album chooser.
 */
class GroupEditPhotoItemListener implements OnItemPickListener {

    final TXSocialGroupEditActivity activity;

    GroupEditPhotoItemListener(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemPicked(AdapterView<?> parent, View view, int position,
			long id) {
    	// Entries equal to "default" are left out, so the preview gets only real paths; the same
    	// filtered list is sent as both the detail and the select list, and position is passed as
    	// given.
    	ArrayList<String> arr = new ArrayList<String>();
    	for (String e : activity.photoPaths) {
    		if (!e.equals("default")) {
    			arr.add(e);
    		}
    	}
		Intent intent = new Intent();
		intent.setClass(activity, TXPhotoAlbumPreviewActivity.class);
		intent.putExtra("photo_position", position);
		intent.putExtra("is_photo_select", true);
		intent.putStringArrayListExtra("photo_detail_list", arr);
		intent.putStringArrayListExtra("photo_select_list", arr);
		// The preview is started for a result under request code 3.
		activity.startActivityForResult(intent, 3);
    }

	@Override
	public void onCancel() {
		activity.showPhotoChooser();
	}
    
}
