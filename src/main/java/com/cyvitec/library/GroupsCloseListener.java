/*
 * Click handler that finishes the social groups screen on any click, without checking which view
 * was clicked.
 */
package com.cyvitec.library;

import android.view.View;

class GroupsCloseListener implements android.view.View.OnClickListener {
    final TXMySocialGroupsActivity activity;

    GroupsCloseListener(TXMySocialGroupsActivity mysocialgroupsactivity) {
        activity = mysocialgroupsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
