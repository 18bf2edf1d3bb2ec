package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final TXNavigationList owner;
	SearchEditorActionListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	/**
	 * Search and done hide the keyboard, as does go below; every id returns true.
	 */
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE))
			owner.hideKeyboard();
		while ((actionId != EditorInfo.IME_ACTION_GO))
			return true;
		owner.hideKeyboard();
		return true;
	}
}
