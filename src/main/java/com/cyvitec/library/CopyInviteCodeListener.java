/*
 * Copies the text currently in the activity's code field to the system clipboard, then dismisses
 * the popup dialog this listener belongs to.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyInviteCodeListener implements View.OnClickListener {
	final TXSchoolInviteCodeActivity activity;
	private final AlertDialog dialog;

	CopyInviteCodeListener(TXSchoolInviteCodeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) this.activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// setText replaces the whole clipboard content with this plain text, so any earlier clip
		// is lost.
		clipboard.setText(this.activity.codeEdit.getText().toString());

		this.dialog.dismiss();
	}
}
