/*
 * Opens the social group detail screen for a tapped row, passing the group under the social_group
 * extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXGroup;

class GroupItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final TXMySocialGroupsActivity activity;

    GroupItemClickListener2(TXMySocialGroupsActivity mysocialgroupsactivity) {
        activity = mysocialgroupsactivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Reads through the list's current adapter, so the group comes from whichever tab adapter
        // GroupsTabChangeListener last set.
        TXGroup txgroup = (TXGroup)activity.groupList.getAdapter().getItem(i);
        Intent intent = new Intent(activity.context, TXSocialGroupDetailActivity.class);
        intent.putExtra("social_group", txgroup);
        activity.startActivity(intent);
    }
}
