/*
 * Opens the profile of the assignee in the tapped coin record, passing the assignee's id and
 * nickname as extras.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXRecord;

class SchoolAssignCoinsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final TXSchoolAssignCoinsListActivity activity;

    SchoolAssignCoinsItemClickListener(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity)
    {
        activity = txschoolassigncoinslistactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Null or empty records mean there is no row to open.
        if(activity.records == null || activity.records.size() == 0)
            return;
        // Adapter positions count the list's header rows, so the header count is subtracted. For
        // example, with one header, position 3 maps to records index 2.
        TXRecord txrecord = activity.records.get(i - activity.listView.getHeaderCount());
        Intent intent = new Intent();
        intent.putExtra("PERSONAL_USER_ID", txrecord.getAssigneeId());
        intent.putExtra("PERSONAL_USER_NICKNAME", txrecord.getAssigneeName());
        intent.setClass(activity.context, TXUserProfileActivity.class);
        activity.startActivity(intent);
    }
}
