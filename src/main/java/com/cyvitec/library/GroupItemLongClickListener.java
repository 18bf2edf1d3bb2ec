/*
 * In the comment tab, shows a copy popup for the comment row that was long-pressed.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TXSocialGroupDetailActivity activity;

    GroupItemLongClickListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the header count are headers and are skipped. Subtracting the header
        // count maps a list position to a comment index: with 2 headers, position 5 picks comment
        // 3.
        if (position >= activity.listView.getHeaderCount() && activity.currentTab.equals(TXSocialGroupDetailActivity.TAB_COMMENT)) {
            activity.showCopyPopup(activity.commentAdapter.getComments().get(position - activity.listView.getHeaderCount()));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
