/*
 * Sends a like or unlike request for a moment through the adapter and updates the like icon.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.app.resources.DrawableIds;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;

/** 点赞和取消点赞*/
class LikeClickListener2 implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final MomentViewHolder viewHolder;
	private final TXMoment moment;

	LikeClickListener2(MomentListAdapter adapter, MomentViewHolder viewHolder, TXMoment moment) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.moment = moment;
	}

	public void onClick(View v) {
		// The like layout is made unclickable and stored as adapter.clickedLayout, so further taps
		// do nothing until something sets it clickable again.
		viewHolder.likeLayout.setClickable(false);
		adapter.clickedLayout = viewHolder.likeLayout;
		TXMoment moment = this.moment;
		// An empty getLikedByMe value sends request type 0, anything else type 1.
		boolean notLiked = AppUtils.isEmpty(moment.getLikedByMe());
		if (notLiked) {
			adapter.sendLikeRequest(moment, 0);
			viewHolder.likeIcon.setImageDrawable(adapter.context.getResources().getDrawable(DrawableIds.favorite_on));
		}else {
			adapter.sendLikeRequest(moment, 1);
			viewHolder.likeIcon.setImageDrawable(adapter.context.getResources().getDrawable(DrawableIds.favorite_on));
		}
	}
}
