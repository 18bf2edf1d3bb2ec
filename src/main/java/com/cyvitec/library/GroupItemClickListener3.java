/*
 * Handles row taps on the group detail list. In the follow and praise tabs the tapped position
 * opens a user profile; in any other tab it opens comment options. The raw position, header rows
 * included, is passed in both cases.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener3 implements AdapterView.OnItemClickListener {
    final TXSocialGroupDetailActivity activity;

    GroupItemClickListener3(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.currentTab.equals(TXSocialGroupDetailActivity.TAB_FOLLOW) || activity.currentTab.equals(TXSocialGroupDetailActivity.TAB_PRAISE)) {
            activity.openUserProfile(activity.currentTab, position);
        } else {
            activity.showCommentOptions(position);
        }
    }
}
