/*
 * Opens TXGroupsInfoActivity for the tapped group. It passes the group as a Serializable groupinfo
 * extra, marks the source as "search", and waits for a result under request code 101.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchResultItemClickListener2 implements AdapterView.OnItemClickListener
{
	final TXGroupsSearchActivity activity;

	SearchResultItemClickListener2(TXGroupsSearchActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long  id)
	{
		Intent intent = new Intent();
		// position is used directly as an index into activity.groups, with no header offset.
		intent.putExtra("groupinfo", (Serializable) this.activity.groups.get(position));
		intent.putExtra("group_intent", "search");
		intent.setClass(this.activity.context, TXGroupsInfoActivity.class);
		this.activity.startActivityForResult(intent, 101);
	}
}
