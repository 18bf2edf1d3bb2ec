/*
 * Title-bar click handler for the assign-coins list. The left button finishes the screen, and the
 * right button opens the contact picker for this school.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class SchoolAssignCoinsClickListener
    implements android.view.View.OnClickListener
{

    final TXSchoolAssignCoinsListActivity activity;

    SchoolAssignCoinsClickListener(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity)
    {
        activity = txschoolassigncoinslistactivity;
    }

    public void onClick(View view)
    {
        if(view == activity.leftButton)
        {
            ((TXBaseActivity)activity.context).finish();
            return;
        }
        if(view == activity.rightButton)
        {
            Intent intent = new Intent();
            intent.setClass(activity.context, TXContactSelectActivity.class);
            // Use type 6 and request code 0 match item 0 in SchoolAssignCoinsMenuListener, so both
            // paths start the same picker and return through the same result code.
            intent.putExtra("contact_use_type", 6);
            intent.putExtra("school", activity.school);
            activity.startActivityForResult(intent, 0);
        }
    }
}
