/*
 * Switches the social groups list between its two tabs: tab 0 uses joinedAdapter and tab 1 uses
 * likedAdapter.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewItemClickListener;

class GroupsTabChangeListener implements OnViewItemClickListener {
    final TXMySocialGroupsActivity activity;

    GroupsTabChangeListener(TXMySocialGroupsActivity mysocialgroupsactivity) {
        activity = mysocialgroupsactivity;
    }

    @Override // com.cyvitec.library.view.OnViewItemClickListener
    public void onItemClick(View view, int i) {
        // page stores the tab index so that GroupsRefreshListener loads for the visible tab. Any
        // index other than 0 or 1 is ignored.
        if (i == 0) {
            activity.page = 0;
            activity.joinedAdapter.notifyDataSetChanged();
            activity.groupList.setAdapter(activity.joinedAdapter);
            return;
        }
        if (i == 1) {
            activity.page = 1;
            activity.likedAdapter.notifyDataSetChanged();
            activity.groupList.setAdapter(activity.likedAdapter);
            return;
        } else {
            return;
        }
    }
}
