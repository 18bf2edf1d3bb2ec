/*
 * Opens the profile screen for a tapped member row and passes that user as the "personal" extra.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXUserProfileActivity;

import java.io.Serializable;

class MembersItemClickListener implements AdapterView.OnItemClickListener {
	final GroupMembersView groupView;

	MembersItemClickListener(GroupMembersView view) {
		this.groupView = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View clickedView, int clickedIndex, long itemId) {
		Intent intent = new Intent();
		intent.setClass(groupView.context, TXUserProfileActivity.class);
		// Header rows come first in the list, so without subtracting the header count the wrong
		// member, or an out-of-range index, would be used.
		intent.putExtra("personal", (Serializable) groupView.members.get(clickedIndex - groupView.listView.getHeaderCount()));
		groupView.context.startActivity(intent);
	}

}
