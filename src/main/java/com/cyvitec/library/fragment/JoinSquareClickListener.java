/*
 * Starts the TXSquareJoin screen with EnterByMain set to true in a Serializable extras Bundle,
 * then dismisses the add dialog it belongs to.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.library.TXSquareJoin;

class JoinSquareClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	JoinSquareClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog; 
	}

	@Override
	public void onClick( View v ) {
		Intent intent = new Intent();
		intent.setClass( fragment.getActivity(),
				TXSquareJoin.class );
		Bundle data = new Bundle();
		data.putSerializable( "EnterByMain", true );
		intent.putExtras( data );
		fragment.startActivity( intent );
		// Dismissal follows the launch call, so an exception from startActivity leaves the dialog
		// showing.
		dialog.dismiss();
	}
}
