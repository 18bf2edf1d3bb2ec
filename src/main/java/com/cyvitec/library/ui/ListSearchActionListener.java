package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ListSearchActionListener implements TextView.OnEditorActionListener {
	final TXNavigationListView owner;

	ListSearchActionListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Ids 3, 6, 2 and 0 submit; blank trimmed text is ignored, and filterItems runs only
		// without a listener.
		if (i == 0 && keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		if ((i == 3) || (i == 6) || (i == 2) || (i == 0)) {
			owner.hideSoftInput();
			String str = owner.searchEdit.getText().toString().trim();
			if (!"".equals(str)) {
				if (owner.resultListener != null)
					owner.resultListener.onQuerySubmitted(str);
				else
					owner.filterItems(str);
			}
		}
		return true;
	}
}
