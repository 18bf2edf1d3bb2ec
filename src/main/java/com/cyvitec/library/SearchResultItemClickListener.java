/*
 * Forwards a tap on a search result row to openSearchResult with the row's position, ignoring the
 * view and the row id.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TXGroupSearchActivity activity;

	SearchResultItemClickListener(TXGroupSearchActivity txgroupsearchactivity) {
		activity = txgroupsearchactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		activity.openSearchResult(i);
	}
}
