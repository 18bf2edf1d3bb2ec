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

	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		List<TXBaseItem> localObject1;
		List<TXBaseItem> localObject2;
		if (adapterView == owner.contentListView) {
			localObject1 = owner.contentAdapter.items;
		} else {
			localObject1 = owner.searchResultAdapter.items;
		}
		if (adapterView == owner.contentListView) {
			localObject2 = owner.items;
		} else {
			if (owner.searchSourceItems.size() != 0) {
				localObject2 = owner.searchSourceItems;
			} else {
				localObject2 = owner.items;
			}
		}
		// Without search, the content position maps from contentAdapter to its index in
		// owner.items.
		if (!owner.searchActive) {
			if (adapterView == owner.contentListView) {
				i = localObject2.indexOf(localObject1.get(i));
			}
		} else if (adapterView == owner.contentListView) {
			if (i - 2 >= 0)
				i = localObject2.indexOf(localObject1.get(i - 2));
			else if (i == 0)
				i = -1;
			else if (i == 1) {
				i = -2;
			}
		}

		// Negative positions select nothing but are still passed on.
		if (i >= 0) {
			if (adapterView == owner.contentListView) {
				owner.setSelectedItem((TXBaseItem) localObject2.get(i));
			} else {
				owner.setSelectedItem((TXBaseItem) localObject1.get(i));
			}
		}

		owner.itemClickListener
				.onItemClick(adapterView, view, i, l);
	}
}
