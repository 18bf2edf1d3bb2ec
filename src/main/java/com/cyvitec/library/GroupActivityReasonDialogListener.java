package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.listener.DialogCallback;

/**
 * Both buttons forward the typed text. Confirm passes true and cancel passes false to
 * answerClosingAsync (the sponsor's answer to closing).
 */
class GroupActivityReasonDialogListener implements DialogCallback {

	final TXGroupActivityDetailActivity activity;

	GroupActivityReasonDialogListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogConfirm(Dialog dialog, View view, String content) {
		activity.answerClosingAsync(true, content);
	}

	@Override
	public void onDialogCancel(Dialog dialog, View view, String content) {
		activity.answerClosingAsync(false, content);
	}

}
