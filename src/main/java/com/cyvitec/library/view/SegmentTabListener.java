/*
 * Switches the feed between new and hot moments when a segment is tapped, and mirrors the
 * selection onto the other segment bar.
 */
package com.cyvitec.library.view;

import android.view.View;

class SegmentTabListener implements OnViewItemClickListener {
	final MomentsFeedView view;
	
	SegmentTabListener(MomentsFeedView feedView) {
		this.view = feedView;
	}
	
	@Override
	public void onItemClick(View clickedView, int position) {
		if (position == 0) {
			view.currentSegment = 0;
			view.feedAdapter.setMoments(view.newMoments);
			// Pull-to-load follows the chosen list's own has-more flag.
			view.listView.setPullLoadEnabled(view.hasMoreNew);
		} else if (position == 1) {
			view.currentSegment = 1;
			view.feedAdapter.setMoments(view.hotMoments);
			view.listView.setPullLoadEnabled(view.hasMoreHot);
 		}
		view.feedAdapter.refresh();
		// Only the bar that was not tapped is updated, so both bars show the same selected tab.
		if (clickedView == view.newSegment) {
			view.hotSegment.updateBackgrounds();
			view.hotSegment.selectIndex(position);
		} else if (clickedView == view.hotSegment) {
			view.newSegment.updateBackgrounds();
			view.newSegment.selectIndex(position);
		}
	}

	 
}
