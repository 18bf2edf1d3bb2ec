/*
 * Keeps the fragment's selectedUsers in step with one row's CheckBox: unchecking removes the user
 * by id, and checking appends the user under its id.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXUser;

class FriendCheckClickListener implements android.view.View.OnClickListener {
	final FriendListAdapter adapter;
	private final CheckBox checkBox;
	private final TXUser user;

	FriendCheckClickListener( FriendListAdapter adapter, CheckBox checkBox, TXUser user ) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.user = user;
	}

	@Override
	public void onClick( View arg0 ) {
		// CompoundButton toggles itself before its click listener runs, so this reads the new
		// state.
		boolean checked = checkBox.isChecked();
		if ( !checked ) {
			adapter.fragment.selectedUsers.remove( user.getId() );
		} else {
			adapter.fragment.selectedUsers.append( user.getId(), user );
		}
	}
}
