/*
 * Caches one read-only row's views for UserListAdapter, stored as the row's tag.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class UserListHolder {
	public ImageView avatar;
	public TextView nameText;
	public TextView remarkText;
	public TextView numberText;
	
	final UserListAdapter owner;

	public UserListHolder (UserListAdapter owner) {
		this.owner = owner;
	}
}
