/*
 * Handles title-bar and send clicks in the SD card browser by comparing the clicked view with the
 * activity's fields. Left asks for confirmation through showConfirmDialog. Right finishes the
 * screen. Send walks the adapter's selected files and then returns the selection through
 * returnSelection. Other views do nothing.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.model.TXFiles;
import com.cyvitec.web.service.TXNetWorkManager;

class SdCardClickListener
    implements android.view.View.OnClickListener
{

    final TXSDCardBrowserActivity activity;

    SdCardClickListener(TXSDCardBrowserActivity txsdcardbrowseractivity)
    {
        activity = txsdcardbrowseractivity;
    }

    public void onClick(View view)
    {
        if(view == activity.leftButton)
        {
            activity.showConfirmDialog();
            return;
        }
        if(view == activity.rightButton)
        {
            activity.finish();
            return;
        }
        if(view == activity.sendButton)
        {
            long l = 0L;
            // Walks the adapter's selected files, adding each file's length into l.
            java.util.Iterator iterator = activity.adapter.getSelectedFiles().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                l += ((TXFiles)iterator.next()).length;
            } while(true);
            // Both network cases return the selection the same way.
            if(TXNetWorkManager.currentNetworkType == TXNetWorkManager.NETWORK_SLOW_MOBILE && TXGroupsChatRoomActivity.currentScopeType == 1)
                activity.returnSelection();
            else
                activity.returnSelection();
        }
    }
}
