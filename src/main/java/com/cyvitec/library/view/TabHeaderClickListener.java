/*
 * Handles a tab click: it reads the tab's position tag, highlights that tab, moves the indicator
 * to it, and notifies tabSelectListener.
 */
package com.cyvitec.library.view;

import android.view.View;

import com.app.resources.ResourceIds2;

class TabHeaderClickListener implements View.OnClickListener
{
	final TXTabHeaderView tabHeaderView;

	TabHeaderClickListener(TXTabHeaderView tabHeaderView)
	{
		this.tabHeaderView = tabHeaderView;
	}
	
	public void onClick(View v)
	{
		// The position tag must be an Integer stored under this key, or the cast fails.
		int index = ((Integer)v.getTag(ResourceIds2.tag_key_tabheader_item_position)).intValue();
		this.tabHeaderView.highlightTab(index);
		this.tabHeaderView.moveIndicator(this.tabHeaderView.borderView, index, false);
	    if (this.tabHeaderView.tabSelectListener != null)
	    	this.tabHeaderView.tabSelectListener.onTabClick(v, index);
	}
}
