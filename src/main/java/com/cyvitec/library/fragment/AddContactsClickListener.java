/*
 * Handles a click by building an explicit Intent for TXAddContactsActivity from the fragment's
 * host activity and starting it through the fragment.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXAddContactsActivity;

class AddContactsClickListener implements View.OnClickListener {
	final TXCyviTecFragment fragment;

	AddContactsClickListener(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.fragment.getActivity(),
				TXAddContactsActivity.class);
		this.fragment.startActivity(intent);
	}
}
