/*
 * Used by TextMessageView rows. onClick reads the row's context and session at tap time, and
 * updateDrawState restyles the link text each time it is drawn.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvitec.library.TXInternalBrowser;
import com.cyvitec.util.AppUtils;

/**
 * Link inside a text message. A tap opens TXInternalBrowser with the session's scope type and the URL
 * passed through AppUtils.buildTokenUrl.
 */
class UrlSpan extends ClickableSpan {

	private final String url;
	
	UrlSpan(TextMessageView textMessageView, String url) {
		this.owner = textMessageView;
		this.url = url;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(owner.context, TXInternalBrowser.class);
		intent.putExtra("scope_type", owner.session.getScopeType());
		intent.putExtra("url_address", AppUtils.buildTokenUrl(url));
		owner.context.startActivity(intent);
	}

	public void updateDrawState(TextPaint ds) {
		// Overrides the default link look: the colour depends on whether the bubble is the current
		// user's, and the underline is removed.
		if (owner.isMine) {
			ds.setColor(Color.parseColor("#66ffff"));
		} else {
			ds.setColor(Color.parseColor("#0099ff"));
		}
		ds.setUnderlineText(false);
	}	

	final TextMessageView owner;
}
