/*
 * Handles taps on a message row. The resend button asks for confirmation before the message is
 * requeued, and the avatar opens the sender's profile screen.
 */
package com.cyvitec.library.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXUser;

class MessageClickListener implements View.OnClickListener {

	MessageClickListener(BaseMessageView baseMessageView) {
		this.owner = baseMessageView;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.resendButton) {
			// The null cancel listener just closes the dialog; OK hands off to
			// ResendConfirmListener.
			new AlertDialog.Builder(owner.context)
					.setMessage(ResourceIds2.message_resend)
					.setPositiveButton(ResourceIds2.ok,
							new ResendConfirmListener(this))
					.setNegativeButton(ResourceIds2.cancel, null).create()
					.show();
		} else if (v == owner.avatarView) {
			owner.loadUser();
			// The profile screen gets a minimal TXUser built from the message's sender id and
			// name, plus the scope type and type 1. It also starts a fresh background user load
			// first. Request code 10 is what the hosting activity receives in onActivityResult.
			TXUser user = new TXUser(owner.message.senderID,
					owner.message.senderName);
			Intent intent = new Intent();
			intent.putExtra("scope_type", owner.message.scopeType);
			intent.putExtra("type", 1);
			intent.putExtra("personal", user);
			intent.setClass(owner.context, TXUserProfileActivity.class);
			((Activity) owner.context)
					.startActivityForResult(intent, 10);
		}
	}
	
	final BaseMessageView owner;
}
