/*
 * Opens the contacts screen on top of the message screen, which stays on the back stack because it
 * is not finished.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class ContactsClickListener implements View.OnClickListener {
	final TXMessageActivity activity;

	ContactsClickListener(TXMessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, TXContactsActivity.class);
		activity.startActivity(intent);
	}
}
