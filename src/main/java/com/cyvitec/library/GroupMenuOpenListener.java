/*
 * Opens the detail screen's popup menu anchored to the clicked view. popupMenu is used without a
 * null check, so it must already exist.
 */
package com.cyvitec.library;

import android.view.View;

class GroupMenuOpenListener implements View.OnClickListener {
    final TXSocialGroupDetailActivity activity;

    GroupMenuOpenListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.popupMenu.showAnchoredTo(v, false);
    }
}
