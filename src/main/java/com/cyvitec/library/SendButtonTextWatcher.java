/*
 * Recolours the chat room's send button as the input text changes: an empty input gets the
 * disabled colour, and any other length gets the enabled one. Only afterTextChanged acts, and only
 * the background colour is set.
 */
package com.cyvitec.library;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.resources.ColorResources;

class SendButtonTextWatcher implements TextWatcher {

	final TXGroupsChatRoomActivity activity;

	SendButtonTextWatcher(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		if (editable.toString().length() == 0)
			activity.sendBtn.setBackgroundColor(activity.getResources().getColor(ColorResources.send_btn_disable));
		else
			activity.sendBtn.setBackgroundColor(activity.getResources().getColor(ColorResources.send_btn_enable));
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
