/*
 * Maps the group detail popup menu to actions, with the meaning of each item index depending on
 * fromChat. The popup is closed before any action starts.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class GroupDetailMenuListener
    implements OnPopupItemSelectListener
{

    @Override
    public void onPopupItemSelected(PopupItem popupitem, int i)
    {
        activity.titlePopup.dismiss();
        Intent intent = new Intent();
        // When not from chat, 0 opens the chat, 1 edits the group and 2 shows the dismiss dialog.
        // From chat, 0 edits, and 1 and 2 both show the dismiss dialog.
        switch(i)
        {
        case 0:
            if(!activity.fromChat)
            {
                activity.openChat();
                break;
            }
            intent.setClass(activity.context, TXSocialGroupEditActivity.class);
            intent.putExtra("groupinfo", activity.group);
            // The edit screen gets the group as "groupinfo" and answers under request code 1.
            activity.startActivityForResult(intent, 1);
            break;
        case 1:
            if(!activity.fromChat)
            {
                intent.setClass(activity.context, TXSocialGroupEditActivity.class);
                intent.putExtra("groupinfo", activity.group);
                activity.startActivityForResult(intent, 1);
                break;
            }
            activity.showDismissDialog();
            break;
        case 2:
            activity.showDismissDialog();
            break;
        default:
            break;
        }
    }

    final TXGroupDetailActivity activity;

    GroupDetailMenuListener(TXGroupDetailActivity txgroupdetailactivity)
    {
        activity = txgroupdetailactivity;
    }
}
