/*
 * Sets a moment's show state and the visibility of its "show all" toggle from whether the moment's
 * text overflows.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.library.view.OnExpandStateListener;
import com.cyvitec.model.TXMoment;

/**
 * 显示全部/收起状态变化的监听
 */
class ExpandStateListener implements OnExpandStateListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder viewHolder;
	private final TXMoment moment;

	ExpandStateListener(MomentListAdapter adapter, TXMoment moment, MomentViewHolder viewHolder) {
		this.adapter = adapter;
		this.moment = moment;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onExpandStateChanged(boolean overflowing) {
		// Only a moment still in SHOW_STATE_INTI is changed, so the first callback fixes the state
		// and later callbacks change nothing.
		if (moment.getShowState() == TXMoment.SHOW_STATE_INTI) {
			if (!overflowing) {
				moment.setShowState(TXMoment.SHOW_STATE_DISEBLE);
				viewHolder.showAllText.setVisibility(View.GONE);
			} else {
				moment.setShowState(TXMoment.SHOW_STATE_HIDE);
				viewHolder.showAllText.setVisibility(View.VISIBLE);
			}
		}
	}
}
