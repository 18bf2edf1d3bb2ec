package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class ShowMenuClickListener implements View.OnClickListener {

	final MomentListAdapter adapter;

	private final TXMoment moment;

	ShowMenuClickListener(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {

		// A null moment is ignored. Otherwise this opens the delete confirmation sheet.
		if (moment == null) {
			return;
		}
		adapter.showDeleteDialog(moment);
	}
}
