package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewItemClickListener;

/**
 * Switches the ranks list between tab 0 and tab 1 and reloads it for the chosen tab.
 */
class RanksItemClickListener implements OnViewItemClickListener
{
	private final TXActivityRanksListActivity activity;

	RanksItemClickListener(TXActivityRanksListActivity activity)
	{
		this.activity = activity;
	}

	public void onViewItemClick(View view, int id)
	{
		if (id == 0)
		{
			this.activity.selectedTab = 0;
		}
		else if (id == 1)
		{
			this.activity.selectedTab = 1;
		}

		this.activity.ranksList.reload(true, Integer.valueOf(this.activity.selectedTab), -1);
	}
}
