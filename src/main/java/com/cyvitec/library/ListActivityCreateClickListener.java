/*
 * Opens TXCreateActivityActivity for the group shown in the activity list, passing the group as
 * "social_group".
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class ListActivityCreateClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // Without a loaded group the click does nothing. The create screen is started without
        // waiting for a result.
        if(activity.group != null)
        {
            Intent intent = new Intent(activity, TXCreateActivityActivity.class);
            intent.putExtra("social_group", activity.group);
            activity.startActivity(intent);
        }
    }

    final TXGroupActivityListActivity activity;

    ListActivityCreateClickListener(TXGroupActivityListActivity txgroupactivitylistactivity)
    {
        activity = txgroupactivitylistactivity;
    }
}
