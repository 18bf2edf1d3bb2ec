/*
 * Item click listener shared by the owner's content list and search result list. It turns the
 * clicked row into an index, selects the matching item on the owner, and forwards the click with
 * that index to owner.itemClickListener.
 */
package com.cyvitec.library.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXBaseItem;

import java.util.List;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final TXNavigationListView owner;

	ListItemClickListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		List<TXBaseItem> shownItems;
		List<TXBaseItem> sourceItems;
		if (adapterView == owner.contentListView) {
			shownItems = owner.contentAdapter.items;
		} else {
			shownItems = owner.searchResultAdapter.items;
		}
		if (adapterView == owner.contentListView) {
			sourceItems = owner.items;
		} else {
			if (owner.searchSourceItems.size() != 0) {
				sourceItems = owner.searchSourceItems;
			} else {
				sourceItems = owner.items;
			}
		}
		// Without search, the content position maps from contentAdapter to its index in
		// owner.items.
		if (!owner.searchActive) {
			if (adapterView == owner.contentListView) {
				position = sourceItems.indexOf(shownItems.get(position));
			}
		} else if (adapterView == owner.contentListView) {
			// While searching, the content list starts with two fixed rows: row 0 becomes -1, row
			// 1 becomes -2, and row 5 becomes the owner.items index of adapter item 3.
			if (position - 2 >= 0)
				position = sourceItems.indexOf(shownItems.get(position - 2));
			else if (position == 0)
				position = -1;
			else if (position == 1) {
				position = -2;
			}
		}

		// Negative positions select nothing but are still forwarded.
		if (position >= 0) {
			if (adapterView == owner.contentListView) {
				owner.setSelectedItem(sourceItems.get(position));
			} else {
				owner.setSelectedItem(shownItems.get(position));
			}
		}

		owner.itemClickListener
				.onItemClick(adapterView, view, position, id);
	}
}
