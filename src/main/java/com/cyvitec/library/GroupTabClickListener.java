/*
 * Switches the group detail tab from the option view: the fans layout selects the follow tab and
 * the comments layout selects the comment tab.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewClickListener2;

class GroupTabClickListener implements OnViewClickListener2 {
    final TXSocialGroupDetailActivity activity;

    GroupTabClickListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        if (v == activity.optionView.fansLayout) {
            activity.switchTab(TXSocialGroupDetailActivity.TAB_FOLLOW);
        } else if (v == activity.optionView.commentsLayout) {
            activity.switchTab(TXSocialGroupDetailActivity.TAB_COMMENT);
        }
        // Runs for any view clicked, so the list jumps to its first row after the headers even
        // when no tab changed.
        activity.listView.setSelection(activity.listView.getHeaderCount());
    }
}
