/*
 * Handles a tap on a moment row. It either clears a link-click flag, dismisses a shown delete
 * menu, or opens TXMomentDetailActivity with the moment as the "moment" extra.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentItemClickListener implements View.OnClickListener {
	final MomentGroupAdapter adapter;
	private final MomentHolder holder;
	private final TXMoment moment;

	MomentItemClickListener(MomentGroupAdapter adapter, MomentHolder holder, TXMoment moment) {
		this.adapter = adapter;
		this.holder = holder;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		// A tap already consumed by a link only resets the flag, so the row does not also open the
		// detail screen.
		if (!holder.content.isLinkClicked()) {
			if (holder.content.isMenuShown()) { // 如果删除菜单出现，隐藏删除菜单
				holder.content.setMenuShown(false);
			} else { // 非编辑状态，进入详情
				Intent intent = new Intent();
				intent.putExtra("moment", moment);
				intent.setClass(adapter.context, TXMomentDetailActivity.class);
				adapter.context.startActivity(intent);
			}
		} else { // 取消编辑状态
			holder.content.setLinkClicked(false);
		}
	}

}
