/*
 * Click handler for a contact row's checkbox that copies the checkbox state into the fragment's
 * selectedUsers map, keyed by the user's id.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class ContactCheckListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	private final CheckBox checkBox;
	private final TXUser user;

	ContactCheckListener(ContactListAdapter adapter, CheckBox checkBox,
			TXUser user) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// CheckBox toggles itself before onClick runs, so isChecked already gives the new state:
		// unchecked removes the user and checked adds them.
		if (!this.checkBox.isChecked()) { // 勾选按钮是被动按钮
			this.adapter.fragment.selectedUsers.remove(this.user.getId());
		} else {
			this.adapter.fragment.selectedUsers.append(this.user.getId(),
					this.user);
		}
	}
}
