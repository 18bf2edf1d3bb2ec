/*
 * Handles the assign-coins popup menu. Item 0 opens the contact picker for this school. Item 1
 * opens a password prompt for clearing coins. Any other index only closes the menu.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.util.AppUtils;

class SchoolAssignCoinsMenuListener
    implements OnPopupItemSelectListener
{

    final TXSchoolAssignCoinsListActivity activity;

    SchoolAssignCoinsMenuListener(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity)
    {
        activity = txschoolassigncoinslistactivity;
    }

    @Override
    public void onPopupItemSelected(PopupItem popupitem, int i)
    {
        // The menu is dismissed before the switch, so it also closes for indices that have no
        // case.
        activity.popupMenu.dismiss();
        Intent intent = new Intent();
        switch(i)
        {
        default:
            return;

        case 0:
            intent.setClass(activity.context, TXContactSelectActivity.class);
            intent.putExtra("contact_use_type", 6);
            intent.putExtra("school", activity.school);
            activity.startActivityForResult(intent, 0);
            return;

        case 1:
            // The prompt's confirm and cancel callbacks go to activity.assignCoinsListener. It
            // uses the clear-title strings and the cancel and confirm button labels.
            AppUtils.showIosAlertText(activity.context, activity.context.getString(ResourceIds2.ssign_coin_clear_title), activity.context.getString(ResourceIds2.ssign_coin_clear_title_text), ResourceIds2.crowd_founding_pay_alert_hint, true, 129, ResourceIds2.cancel, ResourceIds2.confirm, null, activity.assignCoinsListener, true);
            break;
        }
    }
}
