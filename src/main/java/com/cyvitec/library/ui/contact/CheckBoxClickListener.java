/*
 * Passes a tap on a contact's checkbox to ContactSelectAdapter.updateSelection, with the box's
 * state from before the tap.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class CheckBoxClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXUser user;
    final ContactSelectAdapter adapter;

    CheckBoxClickListener(ContactSelectAdapter adapter1, CheckBox checkBox1, TXUser user1) {

        this.adapter = adapter1;
        this.checkBox = checkBox1;
        this.user = user1;
    }

    @Override
    public void onClick(View v) {

        // A CheckBox has already toggled itself when onClick runs, so the negation is its old
        // state; true means the user was ticked and is now removed.
        adapter.updateSelection(!checkBox.isChecked(), user);
    }
}
