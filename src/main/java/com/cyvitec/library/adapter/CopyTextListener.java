/*
 * Copies the Base64-decoded text of a moment or comment to the system clipboard, then closes the
 * menu dialog it came from.
 */
package com.cyvitec.library.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;

class CopyTextListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final Object target;
	private final AlertDialog dialog;

	CopyTextListener(MomentListAdapter adapter, Object target,
			AlertDialog dialog) {
		this.adapter = adapter;
		this.target = target;
		this.dialog = dialog;
	}

	/**
	 * The deprecated android.content.ClipboardManager.setText is used, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		ClipboardManager cm = (ClipboardManager) adapter.context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		if (target instanceof TXMoment) {
			TXMoment _moment = (TXMoment) target;
			cm.setText(AppUtils.decodeBase64String(_moment.getMomentTextBase64()));
		} else if (target instanceof TXComment) {
			TXComment comment = (TXComment) target;
			cm.setText(AppUtils.decodeBase64String(comment.getCommentTextBase64()));
		}

		// A target that is neither TXMoment nor TXComment copies nothing, but the dialog is still
		// dismissed.
		dialog.dismiss();
	}
}
