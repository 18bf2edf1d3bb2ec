/*
 * Shows the list view's suspend layout once the first row has scrolled out of view, and hides it
 * again while row 0 is the first visible item.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.AbsListView;

class SuspendListScrollListener implements AbsListView.OnScrollListener 
{
	final TXSuspendListView suspendListView;
	
	SuspendListScrollListener(TXSuspendListView suspendListView)
	{
	    this.suspendListView = suspendListView;
	}
	public void onScrollStateChanged(AbsListView listView, int scrollState)
	{}
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// This check runs on every scroll callback.
		if (firstVisibleItem >= 1)
			this.suspendListView.suspendLayout.setVisibility(View.VISIBLE);
		else
			this.suspendListView.suspendLayout.setVisibility(View.GONE);
	}
}
