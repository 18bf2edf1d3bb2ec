/*
 * Starts a refresh: it marks the list as refreshing, moves the header to readyHeight, sets header
 * state 2, and then calls the refresh listener.
 */
package com.cyvitec.library.view;

class XListViewRefreshRunnable implements Runnable 
{
	final XListView listView;
	
    XListViewRefreshRunnable(XListView listView)
    {
      this.listView = listView;
    }
    
	@Override
	public void run() 
	{
		this.listView.refreshing = true;
		this.listView.moveHeader(this.listView.readyHeight);
		this.listView.header.setState(2);
		if (this.listView.refreshListener != null)
			this.listView.refreshListener.onRefresh();
	}
}
