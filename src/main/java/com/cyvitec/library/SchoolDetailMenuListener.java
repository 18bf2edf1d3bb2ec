/*
 * Handles the school detail popup menu. Item 0 opens the square creation screen for a result. Item
 * 1 opens the invite-code screen, or asks for confirm dialog 1 when the school has a customerName.
 * Item 2 always asks for dialog 1. The menu is closed first for every index.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.util.AppUtils;

class SchoolDetailMenuListener
    implements OnPopupItemSelectListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailMenuListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    @Override
    public void onPopupItemSelected(PopupItem popupitem, int i)
    {
        activity.popupMenu.dismiss();
        Intent intent = new Intent();
        switch(i)
        {
        case 0:
            intent.setClass(activity.context, TXSquareCreateActivity.class);
            intent.putExtra("school", activity.school);
            activity.startActivityForResult(intent, 0);
            return;

        case 1:
            // A school with customerName set does not get the invite-code screen, so item 1 then
            // behaves like item 2.
            if(AppUtils.isEmpty(activity.school.customerName))
            {
                intent.setClass(activity.context, TXSchoolInviteCodeActivity.class);
                intent.putExtra("school", activity.school);
                activity.startActivity(intent);
                return;
            } else
            {
                activity.showConfirmDialog(1);
                return;
            }

        case 2:
            activity.showConfirmDialog(1);
            return;
        }
    }
}
