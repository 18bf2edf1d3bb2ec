/*
 * Bridges the list view's callbacks to the moment fragment: pull-to-refresh reloads moments
 * asynchronously, while load-more does nothing.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.view.XListViewCallback;

class MomentFragmentListener implements XListViewCallback{
	final TXMomentFragment momentFragment;
	@Override
	public void onRefresh() {
		momentFragment.loadMomentsAsync();
	}
	@Override
	public void onLoadMore() {

	}

	MomentFragmentListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
}
