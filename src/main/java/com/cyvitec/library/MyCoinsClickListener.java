package com.cyvitec.library;

import android.view.View;

/**
 * My coins screen: the three tab titles switch the list (all, incoming, outgoing); the right
 * title button closes the screen.
 */
class MyCoinsClickListener implements View.OnClickListener {
	final TXMyCoinsActivity activity;

	MyCoinsClickListener(TXMyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.allTitleView) {
			activity.switchTab(TXMyCoinsActivity.TAB_ALL);
		} else if (v == activity.inTitleView) {
			activity.switchTab(TXMyCoinsActivity.TAB_IN);
		} else if (v == activity.outTitleView) {
			activity.switchTab(TXMyCoinsActivity.TAB_OUT);
		} else if (v == activity.rightButton) {
			activity.finish();
		}
	}
}
