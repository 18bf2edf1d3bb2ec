/*
 * Runs after the user confirms a deletion: marks the comment stored on the delete button as
 * deleted and starts an asynchronous CommentTask with it.
 */
package com.cyvitec.library.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.cyvitec.event.CommentTask;
import com.cyvitec.model.TXComment;

class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {

    final CommentDeleteClickListener parent;
	private final View view;
	

    CommentDeleteConfirmListener(CommentDeleteClickListener parent, View v) {
        this.parent = parent;
        this.view = v;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {

		TXComment comment = (TXComment) view.getTag();

		// The tag is the same object held in the adapter's comments list, so the flag changes in
		// place. The row stays in the list until removeComment drops it.
		comment.setDeleted(true);
		CommentTask task = new CommentTask(comment);
		task.startAsync();
		dialog.dismiss();
	}
}
