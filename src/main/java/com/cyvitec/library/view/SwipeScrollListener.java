/*
 * Feeds list scroll state to its SwipeTouchListener. The owner's touchScrolling becomes true only
 * in SCROLL_STATE_TOUCH_SCROLL and false when idle or flinging, and while it is true the owner
 * ignores downs and moves.
 */
package com.cyvitec.library.view;

import android.widget.AbsListView;

class SwipeScrollListener implements AbsListView.OnScrollListener {
	final SwipeTouchListener owner;
	SwipeScrollListener(SwipeTouchListener owner){
		this.owner = owner;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.setNotTouchScrolling(!(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
	}

}
