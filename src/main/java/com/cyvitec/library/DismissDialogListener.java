/*
 * Closes the dialog it is attached to on any button press, without touching the chat room it
 * holds.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final TXGroupsChatRoomActivity activity;

	DismissDialogListener(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
