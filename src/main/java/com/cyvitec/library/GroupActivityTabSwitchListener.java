/*
 * Switches the detail list between the favorites tab (index 0) and the comments tab (any other
 * index). It syncs both tab headers and swaps the adapter. It then sizes a footer from the space
 * left below the items and restores the previous scroll position.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.DimenResources;
import com.cyvitec.util.AppUtils;
import com.cyvitec.library.view.OnTabClickListener;

class GroupActivityTabSwitchListener implements OnTabClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityTabSwitchListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabClick(View view, int index) {
		activity.topTabHeader.selectTab(index); // 标题选中状态切换
		activity.bottomTabHeader.selectTab(index); // 固定在底部的Tab选中状态切换
		// The first visible row and its pixel offset are saved because setAdapter resets the
		// list's scroll position.
		int topVisibleIndex = activity.listView.getFirstVisiblePosition(); // 列表首行的数据项索引
		View topView = activity.listView.getChildAt(0); // 列表首行的布局
		int offset = 0;
		if (topView != null) {
			// The offset is the row's top minus the list padding, so a row scrolled 30 px out of
			// view with no padding gives -30, which setSelectionFromTop later restores.
			offset = topView.getTop() - activity.listView.getPaddingTop();
		}
		int topTabHeaderBottom = activity.topTabHeader.getBottom();
		// When the bottom header is visible, its bottom edge is used instead of the top header's.
		if (activity.bottomTabHeader.getVisibility() == View.VISIBLE) {
			topTabHeaderBottom = activity.bottomTabHeader.getBottom();
		}
		int itemHeight = 0;
		if (index == 0) {
			activity.tabKey = "favo";
			activity.listView.setAdapter(activity.favoriteAdapter);
			activity.favoriteAdapter.notifyDataSetChanged();
			itemHeight = activity.calcItemHeight(activity.favoriteAdapter.getCount());
		} else {
			activity.tabKey = "comm";
			activity.listView.setAdapter(activity.commentAdapter);
			activity.commentAdapter.notifyDataSetChanged();
			itemHeight = activity.calcItemHeight(activity.commentAdapter.getCount());
		}
		// A bottom edge of 0 is treated as the full screen height. This makes the footer height
		// negative, so it is clamped to 0.
		if (topTabHeaderBottom == 0) {
			topTabHeaderBottom = AppUtils.getScreenSize().y;
		}
		// screen height left below the tab header and the list items
		int height = (int) (AppUtils.getScreenSize().y - TXMainActivity.statusBarHeight
				- activity.getResources().getDimension(DimenResources.tabhost_bar_height) - topTabHeaderBottom
				- itemHeight - activity.getResources().getDimension(DimenResources.social_group_detail_bottom));
		// With a 1920 screen, status bar 60, tab bar 150, header bottom 600, items 500 and bottom
		// bar 120, the footer gets 490 px. A negative result is clamped to 0.
		activity.setFooterHeight(height >= 0 ? height : 0);
		activity.listView.setSelectionFromTop(topVisibleIndex, offset);
	}

}
