/*
 * Opens TXGroupActivityDetailActivity for the tapped activity in the group activity list.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXActivity;

class ListActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        intent.setClass(activity.context, TXGroupActivityDetailActivity.class);
        // Positions count the list view's header rows, so the header count is subtracted. Example:
        // one header and position 3 give activities index 2.
        intent.putExtra("activity", (TXActivity)activity.activities.get(i - activity.listView.getHeaderCount()));
        activity.startActivity(intent);
    }

    final TXGroupActivityListActivity activity;

    ListActivityItemClickListener(TXGroupActivityListActivity txgroupactivitylistactivity)
    {
        activity = txgroupactivitylistactivity;
    }
}
