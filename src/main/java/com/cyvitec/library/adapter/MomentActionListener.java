/*
 * Click handler that forwards a moment through the adapter, then closes the option dialog. The
 * target is stored as Object and cast to TXMoment, so any other type throws ClassCastException.
 */
package com.cyvitec.library.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.cyvitec.model.TXMoment;

class MomentActionListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final Object moment;
	private final AlertDialog dialog;

	MomentActionListener(MomentListAdapter adapter, Object moment,
			AlertDialog dialog) {
		this.adapter = adapter;
		this.moment = moment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		adapter.forwardMoment((TXMoment) moment);
		dialog.dismiss();
	}
}
