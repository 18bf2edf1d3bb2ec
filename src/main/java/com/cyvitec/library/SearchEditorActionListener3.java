/*
 * Handles the add-contacts search box's editor actions: action ids 3, 6, 2 and 0 start a user
 * search, and any other id shows the clear button.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.ResourceIds;

class SearchEditorActionListener3 implements TextView.OnEditorActionListener {
	final TXAddContactsActivity activity;

	SearchEditorActionListener3(TXAddContactsActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// For action 0 with a key event, only the key-down continues, so one key press does not
		// search twice.
		if (i == 0 && keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		if (i == 3 || i == 6 || i == 2 || i == 0) {
			activity.searchUsers();
		} else {
			((Button) activity.findViewById(ResourceIds.clear_button))
					.setVisibility(View.VISIBLE);
		}
		return true;
	}
}
