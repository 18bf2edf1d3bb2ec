/*
 * Dialog button listener. When needLogon is set, it logs out, clears the session and opens the
 * logon screen unless that screen is already showing. Whether or not a logon was needed, it then
 * opens a web portal through a VIEW intent, with the address chosen by single or multi selection
 * mode.
 */
package com.cyvitec.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXLogonActivity;
import com.cyvitec.library.UserSession;

class LogonRedirectListener implements DialogInterface.OnClickListener {

	private final boolean needLogon;
	private final Context context;

	LogonRedirectListener(boolean needLogon, Context context) {
		this.needLogon = needLogon;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (needLogon) {
			// context must be an Activity, because it is cast for logout and for the screen check.
			AppUtils.logout((Activity) context);
			UserSession.getInstance().clear();
			// Skipped when already on the logon screen, so that screen is not opened on top of
			// itself.
			if (!((Activity) context instanceof TXLogonActivity)) {
				LogUtil.debug("sampleapp", "ready to start logon activity");
				Intent intent = new Intent();
				intent.setClass(context, TXLogonActivity.class);
				context.startActivity(intent);
			}
		}
		Intent intent = new Intent();  
        intent.setAction("android.intent.action.VIEW");  
        String url = "";
        if (AppConfig.getMode() == SelectionMode.MODE_SINGLE) {
        	url = "http://portal-one.example";
        } else if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
        	url = "http://portal-two.example";
        }
        Uri content_url = Uri.parse(url);  
        intent.setData(content_url);  
        context.startActivity(intent);
	}

}
