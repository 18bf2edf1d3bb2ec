/*
 * Leaves the change-password screen by finishing the activity; nothing entered is submitted.
 */
package com.cyvitec.library;

import android.view.View;

class PasswordBackClickListener implements View.OnClickListener {
	final TXMeChangePasswordActivity activity;
	PasswordBackClickListener(TXMeChangePasswordActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();

	}

}
