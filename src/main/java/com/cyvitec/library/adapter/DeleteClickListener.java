/*
 * Click handler that hands its bound moment to the adapter's forwardMoment when the view is
 * tapped.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class DeleteClickListener implements View.OnClickListener {
	final MomentListAdapter adapter;

	private final TXMoment moment;

	DeleteClickListener(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	public void onClick(View view) {
		adapter.forwardMoment(moment);
	}
}
