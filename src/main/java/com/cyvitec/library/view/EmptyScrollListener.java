/*
 * Scroll listener whose two callbacks do nothing, for places that need an
 * AbsListView.OnScrollListener that ignores every event.
 */
package com.cyvitec.library.view;

import android.widget.AbsListView;

public class EmptyScrollListener implements AbsListView.OnScrollListener {

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
