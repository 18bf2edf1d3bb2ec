/*
 * Maps tab-strip indexes to detail tabs: 0 is follow, 1 is praise and 2 is comment. Any other
 * index does nothing, and this path leaves the list's scroll position alone.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnTabClickListener;

class GroupTabSelectListener implements OnTabClickListener {
    final TXSocialGroupDetailActivity activity;

    GroupTabSelectListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(View tab, int index) {
        switch (index) {
            case 0:
                activity.switchTab(TXSocialGroupDetailActivity.TAB_FOLLOW);
                break;
            case 1:
                activity.switchTab(TXSocialGroupDetailActivity.TAB_PRAISE);
                break;
            case 2:
                activity.switchTab(TXSocialGroupDetailActivity.TAB_COMMENT);
                break;
            default:
                break;
        }
    }
}
