/*
 * Switches the file list into selection mode on the first press, or asks to confirm deleting the
 * selected files when selection mode is already on. The confirm dialog's OK runs
 * DeleteConfirmListener, which reaches the fragment through this listener's owner field.
 */
package com.cyvitec.library.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.app.resources.ResourceIds2;

class DeleteButtonClickListener implements View.OnClickListener {
    /**
     * DeleteConfirmListener reads the fragment's context, adapter and file manager through this
     * field.
     */
    final TXMySpaceFragment owner;
    private final Button cancelButton;
    private final Button deleteButton;

    DeleteButtonClickListener(TXMySpaceFragment fragment, Button cancelButton, Button deleteButton) {
        owner = fragment;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public void onClick(View v) {
        // When selectionMode is true, nothing is deleted here; deletion waits for OK, and the
        // cancel button's null listener just closes the dialog.
        if(owner.listAdapter.selectionMode) {
        	(new AlertDialog.Builder(owner.context)).setMessage(ResourceIds2.file_delete_confirm).setPositiveButton(ResourceIds2.ok, new DeleteConfirmListener(this)).setNegativeButton(ResourceIds2.cancel, null).create().show();
        } else {
        	//go into edit mode
        	owner.updateBackIcon(cancelButton, true);
        	cancelButton.setText(ResourceIds2.cancel);
        	deleteButton.setText(ResourceIds2.delete);
        	// The labels are set first; once the flag is on, the next press takes the confirm
        	// branch above.
        	owner.listAdapter.setSelectionMode(true);
        }
        
        // Runs in both branches, so the list redraws after either action.
        owner.listAdapter.notifyDataSetChanged();
    }
}
