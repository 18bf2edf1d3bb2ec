package com.cyvitec.library.fragment;

import com.cyvitec.model.TXBaseItem;

import java.util.List;

class FriendListCallback implements ContactListCallback {
	final TXCyviTecFragment fragment;

	FriendListCallback(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showError(String error) {
		// An error string is passed on to the fragment's search.
		this.fragment.search(error);
	}

	@Override
	public void setList(final List<TXBaseItem> list) {
		// Every change is followed by a notify so the list redraws. clearList passes null to
		// setItems.
		this.fragment.selectionListener.setItems(list);
		this.fragment.selectionListener.notifyDataSetChanged();
	}

	@Override
	public void clearList() {
		this.fragment.selectionListener.setItems(null);
		this.fragment.selectionListener.notifyDataSetChanged();
	}
}
