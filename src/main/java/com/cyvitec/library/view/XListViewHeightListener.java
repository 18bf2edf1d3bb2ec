/*
 * Records the header content's height as readyHeight after layout, then unregisters itself so it
 * runs only once. The refresh runnable later moves the header to that height.
 */
package com.cyvitec.library.view;

import android.view.ViewTreeObserver;


class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  
	final XListView listView;
	
    XListViewHeightListener(XListView listView)
    {
      this.listView = listView;
    }
    
	public void onGlobalLayout()
	{
		this.listView.readyHeight = this.listView.headerContent.getHeight();
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
