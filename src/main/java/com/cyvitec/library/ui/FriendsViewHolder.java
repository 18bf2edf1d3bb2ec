/*
 * Row holder of header and content views; only this class can construct it.
 */
package com.cyvitec.library.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class FriendsViewHolder {
	TextView header;
	LinearLayout content;
	final FriendsListAdapter adapter;

	private FriendsViewHolder(FriendsListAdapter adapter) {
		this.adapter = adapter;
	}
}
