package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXGroup;

/**
 * Picks a group in the group picker and opens the moment or activity creation for it (request 0).
 * A created post answers with result 2, which onActivityResult turns into the group's screen.
 */
class MyGroupsItemClickListener implements AdapterView.OnItemClickListener {
    final TXMyAllSocialGroupsActivity activity;

    MyGroupsItemClickListener(TXMyAllSocialGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter counts the header rows, so the position is used as given.
        TXGroup group = (TXGroup) activity.groupList.getAdapter().getItem(position);
        if (group == null) {
            return;
        }
        activity.selectedGroup = group;
        Intent intent = new Intent();
        if (activity.sourceType == TXMyAllSocialGroupsActivity.TYPE_MOMENT) {
            intent.setClass(activity.context, TXCreateMomentActivity.class);
        } else {
            intent.setClass(activity.context, TXCreateActivityActivity.class);
        }
        intent.putExtra("social_group", group);
        activity.startActivityForResult(intent, 0);
    }
}
