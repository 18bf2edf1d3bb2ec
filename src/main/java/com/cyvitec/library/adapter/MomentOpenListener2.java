/*
 * Null-checking wrapper: on click it builds a MomentOpenListener for the moment and delegates to
 * it. With a null moment the click does nothing.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class MomentOpenListener2 implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXMoment moment;

	MomentOpenListener2(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		TXMoment moment = this.moment;
		if (moment != null)
			new MomentOpenListener(adapter, moment).onClick(v);
	}
}
