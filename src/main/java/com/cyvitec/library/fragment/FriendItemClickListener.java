/*
 * Toggles a tapped search result in or out of the fragment's selectedUsers map, then refreshes
 * both the fragment's list view and searchAdapter so their checkmarks match.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXUser;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final TXCyviTecFragment fragment;

	FriendItemClickListener(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is looked up in searchAdapter, so this listener only fits a list backed by that
		// adapter.
		TXUser user = (TXUser) this.fragment.searchAdapter
				.getItem(position);
		if (this.fragment.selectedUsers.get(user.getId()) != null) { // 已选择
			this.fragment.selectedUsers.remove(user.getId());
		} else {
			this.fragment.selectedUsers.append(user.getId(), user);
		}
		this.fragment.listView.notifyDataChanged();
		this.fragment.searchAdapter.notifyDataSetChanged();
	}
}
