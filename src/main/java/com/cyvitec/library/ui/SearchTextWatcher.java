/*
 * Text watcher that, after each edit, passes the search text to the owner's resultListener if
 * there is one. It then shows or hides the result layout by whether the text is empty, and the
 * result list by its adapter's count.
 */
package com.cyvitec.library.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvitec.util.AppUtils;

class SearchTextWatcher implements TextWatcher {
	final TXNavigationList owner;
	SearchTextWatcher(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void afterTextChanged(Editable paramEditable) {
		String str = paramEditable.toString();
		if (owner.resultListener != null)
			owner.resultListener.onQuerySubmitted(str);
		if (AppUtils.isEmpty(str))
			owner.searchResultLayout.setVisibility(View.GONE);
		else
			owner.searchResultLayout.setVisibility(View.VISIBLE);
		// The count is read after onQuerySubmitted has returned.
		if (owner.searchList.getAdapter().getCount() > 0)
			owner.searchList.setVisibility(View.VISIBLE);
		else
			owner.searchList.setVisibility(View.GONE);
		owner.searchResultLayout.invalidate();
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
