/*
 * OK handler of the resend confirmation dialog: it requeues the row's message through its
 * messageSender, and does nothing when no sender is set.
 */
package com.cyvitec.library.view;

import android.content.DialogInterface;

class ResendConfirmListener implements DialogInterface.OnClickListener {

	ResendConfirmListener(MessageClickListener messageClickListener) {
		this.owner = messageClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.owner.messageSender != null) {
			owner.owner.messageSender.sendQueued(owner.owner.message);
		}
	}
	
	final MessageClickListener owner;
}
