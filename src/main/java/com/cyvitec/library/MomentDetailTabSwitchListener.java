package com.cyvitec.library;

import android.view.View;

import com.app.resources.DimenResources;
import com.cyvitec.library.view.OnTabClickListener;
import com.cyvitec.util.AppUtils;

/**
 * Switches the moment detail list between likes (tab 0) and comments (tab 1) on both tab headers,
 * keeping the scroll position and padding the list with the footer so the header can still scroll
 * to the top.
 */
class MomentDetailTabSwitchListener implements OnTabClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailTabSwitchListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(View view, int index) {
        activity.listTabHeader.selectTab(index);
        activity.tabHeader.selectTab(index);
        int topVisibleIndex = activity.listView.getFirstVisiblePosition();
        View topView = activity.listView.getChildAt(0);
        int offset = 0;
        if (topView != null) {
            offset = topView.getTop() - activity.listView.getPaddingTop();
        }
        int headerBottom = activity.listTabHeader.getBottom();
        if (activity.tabHeader.getVisibility() == View.VISIBLE) {
            headerBottom = activity.tabHeader.getBottom();
        }
        int itemHeight;
        if (index == 0) {
            activity.tabType = TXMomentDetailActivity.TAB_FAVORITE;
            activity.listView.setAdapter(activity.favoriteAdapter);
            activity.favoriteAdapter.notifyDataSetChanged();
            itemHeight = activity.calculateItemHeight(activity.favoriteAdapter.getCount());
        } else {
            activity.tabType = TXMomentDetailActivity.TAB_COMMENT;
            activity.listView.setAdapter(activity.commentAdapter);
            activity.commentAdapter.notifyDataSetChanged();
            itemHeight = activity.calculateItemHeight(activity.commentAdapter.getCount());
        }
        // A header not laid out yet reports 0; the full screen height then gives no footer.
        if (headerBottom == 0) {
            headerBottom = AppUtils.getScreenSize().y;
        }
        int height = (int) (AppUtils.getScreenSize().y - TXMainActivity.statusBarHeight
                - activity.getResources().getDimension(DimenResources.tabhost_bar_height) - headerBottom
                - itemHeight - activity.getResources().getDimension(DimenResources.social_group_detail_bottom));
        activity.setFooterHeight(height >= 0 ? height : 0);
        activity.listView.setSelectionFromTop(topVisibleIndex, offset);
    }
}
