/*
 * Popup menu handler for the school detail screen. It always closes the menu, and only for item 0
 * does it ask the activity to show confirm dialog 0. Other indices only close the menu.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class SchoolDetailCancelListener
    implements OnPopupItemSelectListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailCancelListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    @Override
    public void onPopupItemSelected(PopupItem popupitem, int i)
    {
        activity.popupMenu.dismiss();
        switch(i)
        {
        case 0:
            activity.showConfirmDialog(0);
            return;
        }
    }
}
