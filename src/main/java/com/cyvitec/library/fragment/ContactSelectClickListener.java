/*
 * Opens the contact selection screen with contact_use_type set to 1, then dismisses the add dialog
 * it was shown from.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXContactSelectActivity;

class ContactSelectClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	ContactSelectClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		Intent intent = new Intent();
		intent.setClass( fragment.getActivity(),
				TXContactSelectActivity.class );
		intent.putExtra( "contact_use_type",
				1 );
		fragment.startActivity( intent );
		// The dialog is dismissed only after the launch call, so a throwing startActivity leaves
		// it open.
		dialog.dismiss();
	}
}
