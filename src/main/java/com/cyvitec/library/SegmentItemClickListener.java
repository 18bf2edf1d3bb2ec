/*
 * Switches the ranks list tab. Ids 0 and 1 set selectedTab and any other id keeps the current tab;
 * in every case the list is requested again for the selected tab.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewItemClickListener;

class SegmentItemClickListener implements OnViewItemClickListener
{
	private final TXActivityRanksListActivity activity;

	SegmentItemClickListener(TXActivityRanksListActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(View view, int id)
	{
		if (id == 0)
		{
			this.activity.selectedTab = 0;
		}
		else if (id == 1)
		{
			this.activity.selectedTab = 1;
		}

		this.activity.ranksList.requestPage(true, Integer.valueOf(this.activity.selectedTab), -1);
	}
}
