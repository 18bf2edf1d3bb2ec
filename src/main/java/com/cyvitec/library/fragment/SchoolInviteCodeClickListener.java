/*
 * Opens the school invite code screen with the fragment's school object under the school extra,
 * then dismisses the add dialog.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXSchoolInviteCodeActivity;

class SchoolInviteCodeClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	SchoolInviteCodeClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		Intent intent = new Intent();
		intent.setClass( fragment.context, TXSchoolInviteCodeActivity.class );
		// fragment.school is read at click time, so the screen gets whatever school the fragment
		// holds at that moment.
		intent.putExtra( "school", fragment.school );
		fragment.startActivity( intent );
		dialog.dismiss();
	}
}
