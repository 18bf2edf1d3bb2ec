/*
 * Ends the logout on the handler's thread: it dismisses the loading dialog, starts
 * TXLogonActivity, finishes the current activity and clears UserSession.
 */
package com.cyvitec.library.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXLogonActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.LoadingDialog;

class LogoutHandler extends Handler {
	
	final TXConfigurationFragment fragment;
	
	LogoutHandler( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		// msg.what is not read, so every message UserCheckRunnable sends (0, 1 or 3) leads to the
		// same return to the logon screen.
		LoadingDialog.dismiss();
		Activity act = fragment.getActivity();
		
		// 返回登录界面
		Intent intent = new Intent();
		if ( AppConfig.getMode() == SelectionMode.MODE_MULTI ) {
			intent.setClass( fragment.getActivity(), TXLogonActivity.class );
		} else {
			intent.setClass( fragment.getActivity(), TXLogonActivity.class );
		}
		act.startActivity( intent );
		act.finish();
		UserSession.getInstance().clear();
	}	
}
