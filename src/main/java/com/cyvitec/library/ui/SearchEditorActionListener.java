package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final TXNavigationList owner;
	SearchEditorActionListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	/**
	 * Ids 3 and 6 hide the keyboard, as does 2 below; every id returns true.
	 */
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		if ((i == 3) || (i == 6))
			owner.hideKeyboard();
		while ((i != 2))
			return true;
		owner.hideKeyboard();
		return true;
	}
}
