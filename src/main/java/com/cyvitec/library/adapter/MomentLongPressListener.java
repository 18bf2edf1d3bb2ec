/*
 * Long-press handler like the consuming variant but returning false, so a click can still follow.
 * The menuShown flag lets MomentClickListener swallow that click instead of opening the detail
 * screen.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class MomentLongPressListener implements View.OnLongClickListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder holder;
	private final TXMoment moment;

	MomentLongPressListener(MomentListAdapter adapter, MomentViewHolder holder,
			TXMoment moment) {
		this.adapter = adapter;
		this.holder = holder;
		this.moment = moment;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.content.setMenuShown(true);
		TXMoment _moment = moment;
		adapter.showOptionDialog(_moment);
		return false;
	}
}
