/*
 * ContactListCallback for the fragment: queries go to its search method, and result lists are
 * pushed into searchAdapter followed by a redraw.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.model.TXBaseItem;

import java.util.List;

class FriendListCallback implements ContactListCallback {
	final TXCyviTecFragment fragment;

	FriendListCallback(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuerySubmitted(String query) {
		// The query is passed on to the fragment's search.
		this.fragment.search(query);
	}

	@Override
	public void setList(final List<TXBaseItem> list) {
		this.fragment.searchAdapter.setItems(list);
		this.fragment.searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void clearList() {
		// Clearing passes null to setItems, then notifies the adapter so the list redraws with the
		// new contents.
		this.fragment.searchAdapter.setItems(null);
		this.fragment.searchAdapter.notifyDataSetChanged();
	}
}
