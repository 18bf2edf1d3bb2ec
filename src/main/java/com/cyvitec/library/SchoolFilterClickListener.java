/*
 * Shows the school list's popup menu anchored to the clicked view; MenuItemSelectListener handles
 * the pick and dismisses the menu.
 */
package com.cyvitec.library;

import android.view.View;

class SchoolFilterClickListener implements android.view.View.OnClickListener {
    final TXMySchoolListActivity activity;

    SchoolFilterClickListener(TXMySchoolListActivity myschoollistactivity) {
        activity = myschoollistactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.popupMenu.showAnchoredTo(view, false);
    }
}
