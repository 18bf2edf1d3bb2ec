/*
 * Confirm button of the internet alert. It closes the dialog, stores show_internet_alert=true when
 * the box is ticked, then opens the message page.
 */
package com.cyvitec.library.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.library.AppConfig;

class InternetAlertConfirmListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;
    private final CheckBox checkBox;

    InternetAlertConfirmListener(TXTongXiaoFragment fragment, CheckBox checkBox) {
        owner = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
    	owner.helpDialog.dismiss();
      	
    	if (checkBox.isChecked()) {
    		// Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously, so the value is
    		// saved before the page opens.
    		SharedPreferences prefs = AppConfig.getContext().getSharedPreferences("cyvitec", 0);
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putBoolean("show_internet_alert", true);
    		editor.commit();
    	}

    	owner.openMessageActivity();
    }
}
