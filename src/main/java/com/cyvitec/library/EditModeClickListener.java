/*
 * Toggles the file list between browsing and selection mode from the right button. In selection
 * mode a press hands the selected files to onDeleteResult, relabels the button to edit and leaves
 * selection mode. Otherwise the press relabels it to delete and enters selection mode. The adapter
 * is redrawn in both cases so checkboxes appear or disappear.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.ResourceIds2;

class EditModeClickListener implements View.OnClickListener {
	
	final TXGroupFileSpaceActivity activity;
	
	EditModeClickListener(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		if (this.activity.filesAdapter.selectionMode) {
			
			// The selection is read before setSelectionMode(false) runs below, so the files to
			// delete are captured first.
			this.activity.onDeleteResult(this.activity.filesAdapter.getSelectedFiles());
			
			this.activity.rightButton.setText(ResourceIds2.edit);
			this.activity.filesAdapter.setSelectionMode(false);
			
		} else {
			
			this.activity.rightButton.setText(ResourceIds2.delete);
			this.activity.filesAdapter.setSelectionMode(true);
		}
		
		this.activity.filesAdapter.notifyDataSetChanged();
	}
}
