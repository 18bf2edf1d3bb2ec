/*
 * Re-queues a moment on tap for another send attempt and shows it as sending.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.QueueRegistry;
import com.cyvitec.model.TXMoment;

class ResendClickListener2 implements View.OnClickListener {

	final MomentListAdapter adapter;

	private final TXMoment moment;
	private final MomentViewHolder viewHolder;

	ResendClickListener2(MomentListAdapter adapter, TXMoment moment, MomentViewHolder viewHolder) {
		this.adapter = adapter;
		this.moment = moment;
		this.viewHolder = viewHolder;
	}

	public void onClick(View view) {
		TXMoment moment = this.moment;
		if (moment != null) {
			// Marks the moment sending, enqueues a new MomentTask on the queue named
			// "MOMENT_CREATE_QUEUE", hides the tapped view so it cannot be pressed again, and
			// relabels deleteText with the sending text.
			moment.setState(TXMoment.STATE_SENDING);
			MomentTask localMomentPush = new MomentTask(moment);
			QueueRegistry.getQueue("MOMENT_CREATE_QUEUE").enqueue(localMomentPush);
			view.setVisibility(View.GONE);

			viewHolder.deleteText.setText(adapter.context.getResources().getString(ResourceIds2.moment_sending));
		}
	}
}
