/*
 * Finishes the group activity list screen when its close view is clicked, saving and returning
 * nothing.
 */
package com.cyvitec.library;

import android.view.View;

class ListActivityCloseListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final TXGroupActivityListActivity activity;

    ListActivityCloseListener(TXGroupActivityListActivity txgroupactivitylistactivity)
    {
        activity = txgroupactivitylistactivity;
    }
}
