/*
 * Editor action listener for the owner's search box that sends a submitted query to resultListener
 * or, when there is none, filters the owner's items locally.
 */
package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ListSearchActionListener implements TextView.OnEditorActionListener {
	final TXNavigationListView owner;

	ListSearchActionListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Search, done, go and the enter key (IME_NULL) submit; blank trimmed text is ignored, and
		// filterItems runs only without a listener.
		if (actionId == EditorInfo.IME_NULL && keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		// Only the down half of an enter key press, or an IME_NULL action with no key event,
		// reaches this check.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
				|| (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_NULL)) {
			owner.hideSoftInput();
			String str = owner.searchEdit.getText().toString().trim();
			if (!"".equals(str)) {
				if (owner.resultListener != null)
					owner.resultListener.onQuerySubmitted(str);
				else
					owner.filterItems(str);
			}
		}
		// Every action returns true, ignored ones included.
		return true;
	}
}
