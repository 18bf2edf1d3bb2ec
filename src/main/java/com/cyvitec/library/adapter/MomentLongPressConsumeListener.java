/*
 * Long-press handler that marks the menu as shown and opens the adapter's option dialog. Returning
 * true consumes the press, so no click follows.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class MomentLongPressConsumeListener implements View.OnLongClickListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder holder;
	private final TXMoment moment;

	MomentLongPressConsumeListener(MomentListAdapter adapter,
			MomentViewHolder holder, TXMoment moment) {
		this.adapter = adapter;
		this.holder = holder;
		this.moment = moment;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.content.setMenuShown(true);
		TXMoment _moment = moment;
		adapter.showOptionDialog(_moment);
		return true;
	}
}
