/*
 * Click listener that switches the owning TXNavigationListView into search mode through
 * showSearchMode, whatever view was clicked.
 */
package com.cyvitec.library.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final TXNavigationListView owner;

	RefreshClickListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onClick(View paramView) {
		owner.showSearchMode();
	}
}
