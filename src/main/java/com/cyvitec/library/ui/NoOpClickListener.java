/*
 * Click listener bound to a TXNavigationList; onClick ignores the click and changes no state.
 */
package com.cyvitec.library.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final TXNavigationList owner;

	NoOpClickListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void onClick(View paramView) {
	}
}
