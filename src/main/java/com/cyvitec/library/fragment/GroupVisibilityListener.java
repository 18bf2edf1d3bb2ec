package com.cyvitec.library.fragment;

import android.view.View;

/**
 * A started load shows the fragment's loading bar and a finished one hides it; nothing else
 * changes.
 */
class GroupVisibilityListener implements ConfirmCancelCallback {
	final TXGroupFragment fragment;
	
	GroupVisibilityListener( TXGroupFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingStarted() {
		fragment.loadingBar.setVisibility( View.VISIBLE );
	}

	@Override
	public void onLoadingFinished() {
		fragment.loadingBar.setVisibility( View.GONE );
	}
}
