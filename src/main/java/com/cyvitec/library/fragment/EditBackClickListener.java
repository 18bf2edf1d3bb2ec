/*
 * Back button for the file list. In selection mode it leaves that mode by restoring the back and
 * edit labels and redrawing the list. Otherwise it finishes the host activity.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.Button;

import com.app.resources.ResourceIds2;

class EditBackClickListener implements View.OnClickListener {
    final TXMySpaceFragment owner;
    private final Button backButton;
    private final Button editButton;

    EditBackClickListener(TXMySpaceFragment fragment, Button backButton, Button editButton) {
        owner = fragment;
        this.backButton = backButton;
        this.editButton = editButton;
    }
	
    @Override
    public void onClick(View v) {
        // This reads the same selectionMode flag that DeleteButtonClickListener turns on, so this
        // branch is the way out of that mode.
        if(owner.listAdapter.selectionMode) {
        	//quit edit mode
        	owner.updateBackIcon(backButton, false);
        	backButton.setText(ResourceIds2.file_back);
        	editButton.setText(ResourceIds2.edit);
        	owner.listAdapter.setSelectionMode(false);
        	// The redraw lets the rows reflect the flag change.
        	owner.listAdapter.notifyDataSetChanged();
        	
        } else {
        	//back
            owner.getActivity().finish();
        }
    }
}
