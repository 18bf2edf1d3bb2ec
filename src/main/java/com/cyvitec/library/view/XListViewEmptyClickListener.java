/*
 * Click listener holding the list view; its onClick takes no action.
 */
package com.cyvitec.library.view;

import android.view.View;

class XListViewEmptyClickListener implements View.OnClickListener 
{
	final XListView listView;
	
    XListViewEmptyClickListener(XListView listView)
    {
      this.listView = listView;
    }
    
	@Override
	public void onClick(View v) {
	}

}
