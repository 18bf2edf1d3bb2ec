/*
 * Click handler that finishes the given account info activity, closing that screen when the bound
 * view is tapped.
 */
package com.cyvitec.library;

import android.view.View;

class AccountInfoCloseClickListener implements View.OnClickListener {

	final TXAccountInfoActivity activity;

	AccountInfoCloseClickListener(TXAccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
