/*
 * Click handler for one row's reject button that forwards that row's position to the adapter's
 * action listener.
 */
package com.cyvitec.library.adapter;

import android.view.View;

/**
 * 拒绝申请操作listener 
 */
class ApplyRejectListener implements View.OnClickListener {
	private final int position;
	final GroupApplyAdapter adapter;

	ApplyRejectListener(GroupApplyAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The action listener is optional, so clicks do nothing until one is set.
		if (adapter.actionListener != null) {
			adapter.actionListener.onReject(position);
		}
	}
}
