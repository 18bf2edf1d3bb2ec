/*
 * Input box callback for the detail screen. Dismissing the box shows the favorite comment box view
 * again, and sending disables that view.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.InputBoxCallback;

class GroupActivityActionVisibilityListener implements InputBoxCallback {

	final TXGroupActivityDetailActivity activity;

	GroupActivityActionVisibilityListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.favoriteCommentBoxView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSend() {
		activity.favoriteCommentBoxView.setEnabled(false);
	}

}
