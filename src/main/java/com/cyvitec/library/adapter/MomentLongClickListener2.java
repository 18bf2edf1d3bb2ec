/*
 * Long-press handler that flags the row's menu as shown and opens the delete dialog.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXMoment;

class MomentLongClickListener2 implements View.OnLongClickListener {
	final MomentGroupAdapter adapter;
	private final MomentHolder holder;
	private final TXMoment moment;

	MomentLongClickListener2(MomentGroupAdapter adapter, MomentHolder holder, TXMoment moment) {
		this.adapter = adapter;
		this.holder = holder;
		this.moment = moment;
	}

	@Override
	public boolean onLongClick(View v) {
		holder.content.setMenuShown(true);
		TXMoment moment = this.moment;
		adapter.showDeleteDialog(moment);
		// Returning false leaves the long press unconsumed, so a click may still follow.
		// MomentItemClickListener then sees the menu flag and only hides it.
		return false;
	}

}
