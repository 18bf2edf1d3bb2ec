/*
 * Load-more callback for the detail list that asks for the next page after the last shown entry.
 * Pull-to-refresh does nothing here.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class GroupActivityCommentLoadMoreListener implements XListViewCallback {

	final TXGroupActivityDetailActivity activity;

	GroupActivityCommentLoadMoreListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// The comments tab loads type 0. Any other tab key loads type 1 for the favorites list.
		// Each uses the last shown entry's comment id as the cursor.
		if ("comm".equals(activity.tabKey)) {
			// A null or empty list has no last id, so nothing is requested.
			if (activity.commentAdapter.getComments() != null && !activity.commentAdapter.getComments().isEmpty()) {
				activity.loadComments(0, activity.commentAdapter.getComments().get(activity.commentAdapter.getComments().size() - 1)
						.getCommentId());
			}
		} else {
			if (activity.favoriteAdapter.getComments() != null && !activity.favoriteAdapter.getComments().isEmpty()) {
				activity.loadComments(1, activity.favoriteAdapter.getComments().get(activity.favoriteAdapter.getComments().size() - 1)
						.getCommentId());
			}
		}
	}

}
