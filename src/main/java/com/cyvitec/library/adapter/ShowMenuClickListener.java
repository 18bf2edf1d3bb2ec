/*
 * Shows the delete dialog for one moment through whichever of the two adapters it was built with;
 * each constructor sets the other adapter to null.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class ShowMenuClickListener implements View.OnClickListener {

	final MomentListAdapter adapter;

	final MomentGroupAdapter groupAdapter;

	private final TXMoment moment;

	ShowMenuClickListener(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.groupAdapter = null;
		this.moment = moment;
	}

	ShowMenuClickListener(MomentGroupAdapter groupAdapter, TXMoment moment) {
		this.adapter = null;
		this.groupAdapter = groupAdapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {

		// A null moment makes the click do nothing.
		if (moment == null) {
			return;
		}
		if (groupAdapter != null) {
			groupAdapter.showDeleteDialog(moment);
		} else {
			adapter.showDeleteDialog(moment);
		}
	}
}
