/*
 * Receives item clicks on the ranks list; the click handler takes no action on them.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class RanksItemClickListener implements AdapterView.OnItemClickListener {
	
	final TXActivityRanksListActivity activity;
	
	RanksItemClickListener(final TXActivityRanksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
