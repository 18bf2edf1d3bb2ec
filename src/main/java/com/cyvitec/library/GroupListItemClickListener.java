/*
 * Opens the detail screen for the group behind a tapped list row and passes the TXGroup itself
 * under the social_group key.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvitec.model.TXGroup;

class GroupListItemClickListener implements OnItemClickListener {

    final TXSocialGroupListActivity activity;

    GroupListItemClickListener(TXSocialGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Row positions count the list headers, so they are shifted back; with one header,
        // position 3 maps to groups index 2. Header rows and positions past the data are ignored.
        int index = position - activity.groupList.getHeaderCount();
        if (index < 0 || index >= activity.groups.size()) {
            return;
        }
        TXGroup group = activity.groups.get(index);
        Intent intent = new Intent(activity, TXSocialGroupDetailActivity.class);
        intent.putExtra("social_group", group);
        activity.startActivity(intent);        
    }
}
