/*
 * Starts the square creation screen from the fragment's activity with an EnterByMain extra of
 * true, and dismisses the add dialog after the launch call.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.library.TXSquareCreateActivity;

class CreateSquareClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	CreateSquareClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog; 
	}

	@Override
	public void onClick( View v ) {
		Intent intent = new Intent();
		intent.setClass( fragment.getActivity(),
				TXSquareCreateActivity.class );
		Bundle data = new Bundle();
		data.putSerializable( "EnterByMain", true );
		intent.putExtras( data );
		fragment.startActivity( intent );
		// Dismissal comes last, so the dialog stays open if starting the activity throws.
		dialog.dismiss();
	}
}
