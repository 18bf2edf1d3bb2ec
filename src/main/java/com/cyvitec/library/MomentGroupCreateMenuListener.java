package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

/**
 * Create menu of the group screen: item 0 posts a moment (request 1), item 1 creates an activity
 * (request 10); onActivityResult handles both.
 */
class MomentGroupCreateMenuListener implements OnPopupItemSelectListener {
    final TXMomentGroupActivity activity;

    MomentGroupCreateMenuListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupItemSelected(PopupItem item, int position) {
        if (position == 0) {
            Intent intent = new Intent(activity, TXCreateMomentActivity.class);
            intent.putExtra("social_group", activity.group);
            activity.startActivityForResult(intent, 1);
        } else if (position == 1) {
            Intent intent = new Intent(activity, TXCreateActivityActivity.class);
            intent.putExtra("social_group", activity.group);
            activity.startActivityForResult(intent, 10);
        }
    }
}
