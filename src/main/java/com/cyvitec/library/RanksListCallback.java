/*
 * XListView callback for the ranks list whose refresh and load-more hooks are empty, so those list
 * events start no loading here.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class RanksListCallback implements XListViewCallback
{
	private final TXActivityRanksListActivity activity;

	RanksListCallback(TXActivityRanksListActivity activity)
	{
		this.activity = activity;
	}

	public void onLoadMore()
	{
	}

	public void onRefresh()
	{
	}
}
