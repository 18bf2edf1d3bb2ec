/*
 * Click handler that hides the owning TXNavigationList's popup, whatever view was clicked.
 */
package com.cyvitec.library.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final TXNavigationList owner;
	ButtonClickListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void onClick(View paramView) {
		owner.hidePopup();
	}
}
