/*
 * Message view with no content of its own beyond what BaseMessageView's constructor builds.
 */
package com.cyvitec.library.view;

import android.content.Context;

import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;

public class PlainMessageView extends BaseMessageView {

	public PlainMessageView(Context context, TXMessage msg,
			TXSession session) {
		super(context, msg, session);
	}

}
