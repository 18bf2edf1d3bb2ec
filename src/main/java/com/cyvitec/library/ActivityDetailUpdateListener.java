/*
 * Refreshes the activity detail screen when an event carries a changed copy of the activity it
 * shows.
 */
package com.cyvitec.library;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;

class ActivityDetailUpdateListener extends EventObserver
{

    @Override
    public void onEvent(Object obj)
    {
        // Events with other payloads, or a TXActivity with a different id, are ignored. A match
        // replaces the screen's activity and rebinds it with bindActivity(false).
        if(obj instanceof TXActivity)
        {
            TXActivity txactivity = (TXActivity)obj;
            if(activity.activity.getId().equals(txactivity.getId()))
            {
                activity.activity = txactivity;
                activity.bindActivity(false);
            }
        }
    }

    final TXGroupActivityDetailActivity activity;

    ActivityDetailUpdateListener(TXGroupActivityDetailActivity txgroupactivitydetailactivity)
    {
        activity = txgroupactivitydetailactivity;
    }
}
