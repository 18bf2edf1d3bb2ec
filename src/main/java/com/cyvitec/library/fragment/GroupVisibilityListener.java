package com.cyvitec.library.fragment;

import android.view.View;

/**
 * Confirm shows the fragment's loading bar and cancel hides it; nothing else changes.
 */
class GroupVisibilityListener implements ConfirmCancelCallback {
	final TXGroupFragment fragment;
	
	GroupVisibilityListener( TXGroupFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm() {
		fragment.loadingBar.setVisibility( View.VISIBLE );
	}

	@Override
	public void onCancel() {
		fragment.loadingBar.setVisibility( View.GONE );
	}
}
