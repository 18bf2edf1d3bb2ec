package com.cyvitec.library.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Live search of a TXNavigationListView: without a result listener, each edit filters the list's
 * own items (an empty text leaves the last results, as filterItems does). With a listener, the
 * query goes to it only when submitted (ListSearchActionListener).
 */
class ListSearchTextWatcher implements TextWatcher {
	final TXNavigationListView owner;

	ListSearchTextWatcher(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void afterTextChanged(Editable paramEditable) {
		if (owner.resultListener == null) {
			owner.filterItems(paramEditable.toString().trim());
		}
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
