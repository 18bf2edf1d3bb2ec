/*
 * Handles a school detail popup menu. Item 0 opens the invite-code screen when the school has no
 * customerName and otherwise asks for confirm dialog 0. Item 1 always asks for dialog 0. Other
 * indices only close the menu.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.util.AppUtils;

/**
 * Popup handler that calls showConfirmDialog with 0, where SchoolDetailMenuListener uses 1.
 */
class SchoolDetailOptionListener
    implements OnPopupItemSelectListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailOptionListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    @Override
    public void onPopupItemSelected(PopupItem popupitem, int i)
    {
        // Dismissed before the switch, so the menu closes even for indices without a case.
        activity.popupMenu.dismiss();
        switch(i)
        {
        case 0:
            // With customerName set, item 0 falls back to the same confirmation as item 1.
            if(AppUtils.isEmpty(activity.school.customerName))
            {
                Intent intent = new Intent();
                intent.setClass(activity.context, TXSchoolInviteCodeActivity.class);
                intent.putExtra("school", activity.school);
                activity.startActivity(intent);
                return;
            } else
            {
                activity.showConfirmDialog(0);
                return;
            }

        case 1:
            activity.showConfirmDialog(0);
            return;
        }
    }
}
