/*
 * Expands or collapses a moment's text on tap and keeps the toggle label and the moment's show
 * state in step.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMoment;

/** 显示全部/收起的点击事件*/
class ShowAllClickListener2 implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder viewHolder;
	private final TXMoment moment;		

	ShowAllClickListener2(MomentListAdapter adapter, MomentViewHolder viewHolder, TXMoment moment) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.moment = moment;
	}

	public void onClick(View view) {
		viewHolder.content.toggle();
		// The check runs after toggle, so it reads the new state: expanded gets the "hide all"
		// label with SHOW_STATE_SHOW, collapsed the "show all" label with SHOW_STATE_HIDE.
		if (viewHolder.content.isExpanded()) {
			viewHolder.showAllText.setText(ResourceIds2.moment_listitem_hideall);
			moment.setShowState(TXMoment.SHOW_STATE_SHOW);
		} else {
			viewHolder.showAllText.setText(ResourceIds2.moment_listitem_showall);
			moment.setShowState(TXMoment.SHOW_STATE_HIDE);
		}
	}
}
