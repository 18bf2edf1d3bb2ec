/*
 * Starts the group creation screen with a Serializable EnterByMain flag of true in its extras,
 * then closes the add dialog.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.library.TXGroupsCreateActivity;

class CreateGroupClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	CreateGroupClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		Intent intent = new Intent();
		// Uses the fragment's stored context rather than getActivity as the intent's package
		// context.
		intent.setClass( fragment.context, TXGroupsCreateActivity.class );
		Bundle data = new Bundle();
		data.putSerializable( "EnterByMain", true );
		intent.putExtras( data );
		fragment.startActivity( intent );
		dialog.dismiss();
	}
}
