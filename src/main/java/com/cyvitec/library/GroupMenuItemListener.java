/*
 * Acts on the group detail screen's popup menu by item position. 0 opens the chat room, 1 starts
 * the edit screen for a result with the group as groupinfo, and 2 asks for confirmation before
 * dismissing the group. The menu is closed first for every position, unknown ones included.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Intent;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class GroupMenuItemListener implements OnPopupItemSelectListener {
    final TXSocialGroupDetailActivity activity;

    GroupMenuItemListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupItemSelected(PopupItem item, int position) {
        activity.popupMenu.dismiss();
        Intent intent = new Intent();
        switch (position) {
            case 0:
                activity.openChatRoom();
                return;
            case 1:
                intent.setClass(activity.context, TXSocialGroupEditActivity.class);
                intent.putExtra("groupinfo", activity.group);
                // Request code 1 is the code the activity gets back with the edit screen's result.
                activity.startActivityForResult(intent, 1);
                return;
            case 2:
                // Both button handlers get this listener; the confirm handler uses it to reach the
                // activity and dismiss the group.
                AlertDialog dialog = new AlertDialog.Builder(activity.context)
                        .setMessage(ResourceIds2.social_group_dismiss_alert)
                        .setPositiveButton(ResourceIds2.confirm, new DismissConfirmListener2(this))
                        .setNegativeButton(ResourceIds2.cancel, new DismissCancelListener(this)).create();
                dialog.show();
                return;
            default:
        }
    }
}
