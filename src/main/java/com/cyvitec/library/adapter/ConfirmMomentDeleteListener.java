/*
 * Confirm handler for a delete dialog: asks the adapter to delete the captured moment, then
 * dismisses the dialog, so the dialog stays open if deleteMoment throws.
 */
package com.cyvitec.library.adapter;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXMoment;

class ConfirmMomentDeleteListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXMoment moment;
	private final Dialog dialog;

	ConfirmMomentDeleteListener(MomentListAdapter adapter, TXMoment moment,
			Dialog dialog) {
		this.adapter = adapter;
		this.moment = moment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteMoment(moment);
		dialog.dismiss();
	}
}
