package com.cyvitec.library.ui;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final TXNavigationListView owner;

	ClearClickListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	/**
	 * The result listener hears clearList before the owner clears its search.
	 */
	public void onClick(View paramView) {
		if (owner.resultListener != null)
			owner.resultListener.clearList();
		owner.clearSearch();
	}
}
