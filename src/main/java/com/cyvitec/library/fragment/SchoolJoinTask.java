/*
 * Runs fragment.joinSchool in the background and then, on the UI thread, dismisses the loading
 * dialog and turns the returned code into a toast. Success also starts TXMainActivity with
 * back_to_main_and_add_new_school set.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SchoolJoinTask extends AsyncTask< Void, Integer, Integer > {
	
	final AddFragment fragment;

	SchoolJoinTask( AddFragment fragment ) {
		this.fragment = fragment;
	}

	protected Integer doJoin( Void... params ) {
		return fragment.joinSchool();
	}
	
	protected void showJoinResult( Integer result ) {
		super.onPostExecute( result );
		LoadingDialog.dismiss();
		// Code 0 is success. Codes 40013, 40014 and 40015 each get their own message, and any
		// other code shows connect_server_error.
		if ( result == 0 ) {
			ToastUtil.showToast( fragment.getActivity(), ResourceIds2.square_joinin_success );
			Intent intent = new Intent();
			intent.putExtra( "back_to_main_and_add_new_school", true );
			intent.setClass( fragment.getActivity(), TXMainActivity.class );
			// The success branch does not finish the current activity; it only starts the main
			// screen.
			fragment.startActivity( intent );
		} else if ( result == 40013 ) {
			ToastUtil.showToast( fragment.getActivity(), ResourceIds2.square_joinNo_exist );
			LoadingDialog.dismiss();
		} else if ( result == 40014 ) {
			ToastUtil.showToast( fragment.getActivity(), ResourceIds2.square_joinNo_expire );
			LoadingDialog.dismiss();
		} else if ( result == 40015 ) {
			ToastUtil.showToast( fragment.getActivity(), ResourceIds2.square_joinNo_not_exist );
			LoadingDialog.dismiss();
		} else {
			ToastUtil.showToast( fragment.getActivity(), ResourceIds2.connect_server_error );
			LoadingDialog.dismiss();
		}
	}

	@Override
	protected Integer doInBackground( Void... params ) {
		return doJoin( params );
	}
	
	@Override
	protected void onPostExecute( Integer result ) {
		showJoinResult( result );
	}
}
