/*
 * Keeps the activity's selectedUsers in step with one row's checkbox, keyed by the user's id.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class UserCheckListener implements View.OnClickListener {

    UserCheckListener(NearByUserAdapter adapter, CheckBox checkBox, TXUser user) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.user = user;
    }

    @Override
    public void onClick(View paramView) {
        // A CheckBox toggles before its click listener runs, so isChecked is already the new
        // state: checked adds the user, unchecked removes them.
        if (!this.checkBox.isChecked()) {
            adapter.activity.selectedUsers.remove(this.user.getId());
        } else {
            adapter.activity.selectedUsers.append(this.user.getId(), this.user);
        }
    }

    private final CheckBox checkBox;
    final NearByUserAdapter adapter;
    private final TXUser user;
}
