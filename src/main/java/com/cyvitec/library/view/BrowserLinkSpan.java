/*
 * Clickable span that opens its URL, rewritten by AppUtils.buildTokenUrl, in the internal browser
 * activity, and draws itself blue with no underline.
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
 * 在内置浏览器中打开链接
 */
class BrowserLinkSpan extends ClickableSpan
{
	private final String url;
	
	final TXEmojiTextView textView;
	
	BrowserLinkSpan(TXEmojiTextView textView, String url)
	{
		super();
		this.textView = textView;
		this.url = url;
	}
	
	@Override
	public void onClick(View widget)
	{
		Intent intent = new Intent();
		intent.setClass(textView.getContext(), TXInternalBrowser.class);
		intent.putExtra("scope_type", 1);
		intent.putExtra("url_address", AppUtils.buildTokenUrl(url));
		 TXEmojiTextView cl = (TXEmojiTextView) textView;
		 // Sets the host view's linkClicked flag before the browser starts; the span itself never
		 // clears it.
		 cl.linkClicked = true;
		 textView.getContext().startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds)
	{
		// The colour is parsed on every draw-state update and applies only to the span's own text.
		ds.setColor(Color.parseColor("#0099ff"));
		ds.setUnderlineText(false);
	}
}
