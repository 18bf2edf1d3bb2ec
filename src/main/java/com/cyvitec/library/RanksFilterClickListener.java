/*
 * Applies the status filter picked from the ranks menu. The clicked item's id selects a status
 * code, requestPage is called with true and the selected tab, and the menu dialog then closes.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds;

/**
 * Maps each filter item to a status code for requestPage: all -1, running 0, end 1, canceled 2,
 * ending 3.
 */
class RanksFilterClickListener implements View.OnClickListener {
	final TXActivityRanksListActivity activity;
	/**
	 * Menu dialog holding the filter items; it is dismissed after every click.
	 */
	private final Dialog dialog;

	RanksFilterClickListener(TXActivityRanksListActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	// 用户点击了菜单中的某个选项后，显示不同状态的活动信息
	@Override
	public void onClick(View v) {
		// Ids are checked in turn, and an id matching no item requests nothing.
		if (v.getId() == ResourceIds.menu_item_activitys_ranks_all) {
			this.activity.ranksList.requestPage(true, this.activity.selectedTab, -1);
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_running) {
			this.activity.ranksList.requestPage(true, this.activity.selectedTab, 0);
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_ending) {
			this.activity.ranksList.requestPage(true, this.activity.selectedTab, 3);
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_end) {
			this.activity.ranksList.requestPage(true, this.activity.selectedTab, 1);
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_canceled) {
			this.activity.ranksList.requestPage(true, this.activity.selectedTab, 2);
		}
		this.dialog.dismiss();
	}
}
