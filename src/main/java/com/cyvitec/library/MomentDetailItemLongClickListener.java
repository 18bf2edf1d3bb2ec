/*
 * Shows the options for a comment when a comment row in the moment detail list is long-pressed.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXComment;

class MomentDetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailItemLongClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows: with 2 headers, position 2 is comment 0, and header rows
        // give a negative index that is skipped.
        int index = position - this.activity.listView.getHeaderCount();
        if (index >= 0 && TXMomentDetailActivity.TAB_COMMENT.equals(this.activity.tabType)) {
            this.activity.showMomentOptions(this.activity.commentAdapter.getComments().get(index));
        }
        return false;
    }
}
