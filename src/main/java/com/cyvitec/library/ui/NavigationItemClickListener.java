/*
 * Item click listener for the owner's search results. When a secondaryItemClickListener is set, it
 * receives every click; otherwise the clicked entry is taken from searchResultAdapter and handled
 * by its exact class. Groups open TXGroupDetailInfoActivity and users open TXUserProfileActivity,
 * each with the item and owner.selectedIndex as scope type. A school becomes the owner's selected
 * item and is passed to itemClickListener.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXGroupDetailInfoActivity;
import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {
	final TXNavigationListView owner;
	NavigationItemClickListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onItemClick(AdapterView<?> adapterView, View paramView,
			int paramInt, long paramLong) {
		Intent localIntent;
		if (owner.secondaryItemClickListener != null) {
			owner.secondaryItemClickListener.onItemClick(adapterView,
					paramView, paramInt, paramLong);
		} else {
			TXBaseItem localTXBaseItem = (TXBaseItem) owner.searchResultAdapter
					.getItems().get(paramInt);
			if (localTXBaseItem.getClass() == TXGroup.class) {
				localIntent = new Intent();
				localIntent.putExtra("groupinfo", (TXGroup) localTXBaseItem);
				localIntent.putExtra("scope_type", owner.selectedIndex);
				localIntent.setClass(owner.context,
						TXGroupDetailInfoActivity.class);
				owner.context.startActivity(localIntent);
				return;
			}
			if (localTXBaseItem.getClass() == TXUser.class) {
				TXUser localTXUser = (TXUser) localTXBaseItem;
				localIntent = new Intent();
				localIntent.putExtra("personal", localTXUser);
				localIntent.putExtra("scope_type", owner.selectedIndex);
				localIntent.setClass(owner.context,
						TXUserProfileActivity.class);
				owner.context.startActivity(localIntent);
				return;
			}
			if (localTXBaseItem.getClass() == TXSchool.class) {
				// The school is forwarded with its index in owner.items, not its result row: a
				// school shown in row 0 but stored at index 3 is reported as 3.
				int i = owner.items.indexOf(localTXBaseItem);
				owner.setSelectedItem((TXBaseItem) owner.items.get(i));
				owner.itemClickListener.onItemClick(adapterView, paramView, i,
						paramLong);
				return;
			}
		}
	}
}
