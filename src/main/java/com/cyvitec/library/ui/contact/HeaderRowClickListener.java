/*
 * Handles a tap on a header row outside its checkbox. It reports the box's current state to
 * updateSelection and then flips the box by hand, since a row tap does not toggle it.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class HeaderRowClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXUser user;
    final TXContactSelectHeaderView header;

    HeaderRowClickListener(TXContactSelectHeaderView header1, CheckBox checkBox1, TXUser user1) {
        this.header = header1;
        this.checkBox = checkBox1;
        this.user = user1;
    }

    @Override
    public void onClick(View v) {
        // Reporting before the flip passes the pre-tap state, the same value the checkbox handler
        // passes.
        header.updateSelection(checkBox.isChecked(), user);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
