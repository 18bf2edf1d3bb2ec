/*
 * Opens TXMyAllSocialGroupsActivity with the string extra intent_type set to moment, using the
 * fragment's context, then dismisses the add dialog.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.library.TXMyAllSocialGroupsActivity;

class MomentGroupsClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	MomentGroupsClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog; 
	}

	@Override
	public void onClick( View arg0 ) {
		Intent intent = new Intent();
		intent.setClass( fragment.context, TXMyAllSocialGroupsActivity.class );
		Bundle data = new Bundle();
		// Unlike the sibling listeners, this passes a String extra, not a Serializable Boolean.
		data.putString( "intent_type", "moment" );
		intent.putExtras( data );
		fragment.startActivity( intent );
		dialog.dismiss();
	}
}
