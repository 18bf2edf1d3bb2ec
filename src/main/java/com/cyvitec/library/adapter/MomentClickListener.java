/*
 * Decides what a tap on a moment row does, using flags on the holder's expandable text view. A tap
 * that follows a link click or an opened option menu only clears that flag; otherwise it opens
 * TXMomentDetailActivity with the moment.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentClickListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder holder;
	private final TXMoment moment;

	MomentClickListener(MomentListAdapter adapter, MomentViewHolder holder,
			TXMoment moment) {
		this.adapter = adapter;
		this.holder = holder;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		if (holder.content.isLinkClicked()) {
			holder.content.setLinkClicked(false);
		} else {
			if (holder.content.isMenuShown()) {
				holder.content.setMenuShown(false);
			} else {
				// 显示日志详情
				Intent intent = new Intent();
				intent.putExtra("moment", moment);
				intent.setClass(adapter.context, TXMomentDetailActivity.class);
				adapter.context.startActivity(intent);
			}
		}
	}
}
