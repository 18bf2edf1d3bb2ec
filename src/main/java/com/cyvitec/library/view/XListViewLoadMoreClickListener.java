/*
 * Starts loading more items on the list view whenever the attached view is clicked.
 */
package com.cyvitec.library.view;

import android.view.View;

class XListViewLoadMoreClickListener implements View.OnClickListener {
	
	final XListView listView;

    XListViewLoadMoreClickListener(XListView listView)
    {
      this.listView = listView;
    }

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}

}
