/*
 * Confirmation callback that, once confirmed, starts TXMainActivity from the held activity and
 * passes back_to_main_and_reload_server as true.
 */
package com.cyvitec.library;

import android.content.Intent;

class ReloadMainAlternateAction implements ConfirmCallback {
	final TXBaseActivity activity;

	ReloadMainAlternateAction(TXBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		 Intent intent1 = new Intent();
		 intent1.putExtra("back_to_main_and_reload_server", true);
		 intent1.setClass(activity, TXMainActivity.class);
		 activity.startActivity(intent1);
	}
	
}
