/*
 * Toggles a contact when its row, rather than its checkbox, is tapped. The box has not changed
 * yet, so its current state goes to ContactSelectAdapter.updateSelection before the box is flipped
 * by hand.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class RowClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXUser user;
    final ContactSelectAdapter adapter;

    RowClickListener(ContactSelectAdapter adapter1, CheckBox checkBox1, TXUser user1) {

        this.adapter = adapter1;
        this.checkBox = checkBox1;
        this.user = user1;
    }

    @Override
    public void onClick(View v) {
        adapter.updateSelection(checkBox.isChecked(), user);
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
