/*
 * Confirmation callback that, once confirmed, starts TXMainActivity from the held activity with
 * the boolean extra back_to_main_and_reload_server set to true.
 */
package com.cyvitec.library;

import android.content.Intent;

class ReloadMainAction implements ConfirmCallback {
	final TXBaseActivity activity;

	ReloadMainAction(TXBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		 Intent intent = new Intent();
		 intent.putExtra("back_to_main_and_reload_server", true);
		 intent.setClass(activity,
					TXMainActivity.class);
			activity.startActivity(intent);
	}
	
}
