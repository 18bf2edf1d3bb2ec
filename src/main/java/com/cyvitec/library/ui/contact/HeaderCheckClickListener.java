/*
 * Forwards a tap on a header row's checkbox to TXContactSelectHeaderView.updateSelection.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class HeaderCheckClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXUser user;
    final TXContactSelectHeaderView header;

    HeaderCheckClickListener(TXContactSelectHeaderView header1, CheckBox checkBox1, TXUser user1) {
        this.header = header1;
        this.checkBox = checkBox1;
        this.user = user1;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled, so the negation is its state before the tap; true removes
        // the user.
        header.updateSelection(!checkBox.isChecked(), user);
    }
}
