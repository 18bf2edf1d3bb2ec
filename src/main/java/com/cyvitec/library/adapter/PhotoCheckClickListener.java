/*
 * Handles a tap on a photo checkbox in PhotoAlbumDetailAdapter. It updates the adapter's
 * selectedPaths within the maxSelect limit and then reports the whole selection to the adapter's
 * listener.
 */
package com.cyvitec.library.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class PhotoCheckClickListener implements android.view.View.OnClickListener {

	private final String path;
	
	PhotoCheckClickListener(PhotoAlbumDetailAdapter adapter, String path) {
		
		this.adapter = adapter;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		
		CheckBox box = (CheckBox) v;
		// By the time onClick runs the checkbox has already toggled, so isChecked is the new
		// state.
		if(box.isChecked()){
			// For example, with maxSelect 6 and six paths selected, a seventh tick is refused.
			if(adapter.selectedPaths.size() < adapter.maxSelect){
				if(!adapter.selectedPaths.contains(path)){
					adapter.selectedPaths.add(path);
				}
			}else{
				ToastUtil.showToast(adapter.context, String.format(adapter.context.getString(ResourceIds2.photo_max_warning), adapter.maxSelect));
				// Reverts the tick and returns early, so the listener is not told about a
				// selection that didn't change.
				box.setChecked(false);
				return;
			}
		}else{
			adapter.selectedPaths.remove(path);
		}
		// The listener receives the adapter's own list, not a copy.
		adapter.listener.onResult(adapter.selectedPaths);
		
	}
	
	final PhotoAlbumDetailAdapter adapter;
}
