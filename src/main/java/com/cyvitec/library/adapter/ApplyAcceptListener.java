/*
 * Click handler for one row's accept button that forwards that row's position to the adapter's
 * action listener.
 */
package com.cyvitec.library.adapter;

import android.view.View;

/**
 *	接受申请按钮的监听器
 */
class ApplyAcceptListener implements View.OnClickListener {
	private final int position;
	final GroupApplyAdapter adapter;

	ApplyAcceptListener(GroupApplyAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The action listener is optional, so clicks do nothing until one is set.
		if(adapter.actionListener!=null){
			adapter.actionListener.onAccept(position);
		}
	}
}
