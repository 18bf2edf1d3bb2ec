/*
 * Asks for confirmation before a comment is deleted. The positive button passes the tapped delete
 * button to CommentDeleteConfirmListener, which reads the comment from that button's tag.
 */
package com.cyvitec.library.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds2;

class CommentDeleteClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

	CommentDeleteClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		Dialog dialog = new AlertDialog.Builder(adapter.context)
		.setMessage(ResourceIds2.comment_delete_alert)
		.setPositiveButton(ResourceIds2.ok,
				new CommentDeleteConfirmListener(this, v))
		.setNegativeButton(ResourceIds2.cancel,
				null)
		.create();
		dialog.show();
	}
}
