/*
 * Runnable that starts TXFindPassword from the owner's context, passing the trimmed text of the
 * server field as the "ip_address" extra.
 */
package com.cyvitec.library.ui;

import android.content.Intent;

import com.cyvitec.library.TXFindPassword;

class OpenFindPasswordRunnable implements Runnable {
	final LogonView owner;

	OpenFindPasswordRunnable(LogonView paramLogonView) {
		this.owner = paramLogonView;
	}

	@Override
	public void run() {
		Intent localIntent = new Intent();
		localIntent.setClass(owner.context, TXFindPassword.class);
		localIntent
				.putExtra("ip_address", owner.serverField.getText().toString().trim());
		owner.context.startActivity(localIntent);
	}
}
