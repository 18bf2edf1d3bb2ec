/*
 * Handles picks from the school list's popup menu: item 0 opens TXSquareCreateActivity and item 1
 * opens TXSquareJoin.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class MenuItemSelectListener implements OnPopupItemSelectListener {
    final TXMySchoolListActivity activity;

    MenuItemSelectListener(TXMySchoolListActivity myschoollistactivity) {
        activity = myschoollistactivity;
    }

    @Override // com.cyvitec.library.view.OnPopupItemSelectListener
    public void onPopupItemSelected(PopupItem popupitem, int i) {
        // The popup is dismissed before any branch, so an index other than 0 or 1 just closes the
        // menu.
        activity.popupMenu.dismiss();
        Intent intent = new Intent();
        if (i == 0) {
            intent.setClass(activity, TXSquareCreateActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (i == 1) {
            intent.setClass(activity, TXSquareJoin.class);
            activity.startActivity(intent);
            return;
        } else {
            return;
        }
    }
}
