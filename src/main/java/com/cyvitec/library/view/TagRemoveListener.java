/*
 * Removes one title tag from a TitleIpPopupLayout when its view is tapped, then redraws the
 * layout.
 */
package com.cyvitec.library.view;

import android.view.View;

class TagRemoveListener implements View.OnClickListener {
	final TitleIpPopupLayout feedView;
	private final String tag;

	TagRemoveListener(TitleIpPopupLayout feedView, String tag) {
		this.feedView = feedView;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		// The layout's list is changed in place before refreshViews rebuilds the views.
		feedView.titles.remove(tag);
		feedView.refreshViews();
	}
}
