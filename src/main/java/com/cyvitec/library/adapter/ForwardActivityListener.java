/*
 * Starts forwarding an activity: wraps it in a TXMessageActivity and opens TXContactSelectActivity
 * for a result with request code 101, passing the wrapper as "forward_message" and contact use
 * type 2.
 */
package com.cyvitec.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXContactSelectActivity;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMessageActivity;

class ForwardActivityListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXActivity activity;

	ForwardActivityListener(MomentListAdapter adapter, TXActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TXMessageActivity forwardMessage = new TXMessageActivity();
		forwardMessage.activity = activity;

		// startActivityForResult needs an Activity, so the adapter's context must be one, or the
		// cast below throws ClassCastException.
		Intent intent = new Intent();
		intent.setClass(adapter.context, TXContactSelectActivity.class);

		intent.putExtra("forward_message",
				forwardMessage);
		intent.putExtra("contact_use_type",
				2);

		((Activity) adapter.context).startActivityForResult(intent,
				101);
	}
}
