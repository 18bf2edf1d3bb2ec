/*
 * Base for message views: a RelativeLayout whose concrete subclasses must render a TXMessage
 * through bindMessage.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.cyvitec.model.TXMessage;

public abstract class AbstractMessageView extends RelativeLayout {

	public AbstractMessageView(Context context) {
		super(context);
	}

	public abstract void bindMessage(TXMessage msg);
}
