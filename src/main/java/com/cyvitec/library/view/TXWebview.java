/*
 * Extends WebView with a horizontal ProgressBar 3 px tall, placed at (0,0) across the full width
 * through AbsoluteLayout params. Both constructors do the same setup and install a
 * WebViewChromeClient built with this view. The stored progressListener and progressBar are
 * package-private, so other classes in this package can reach them.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 类名称：TXWebview 类 描述：顶部带进度条的WebView控件
 */
public class TXWebview extends WebView {

	ProgressBar progressBar;
	OnWebTitleListener progressListener;

	public TXWebview(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Width MATCH_PARENT, height 3 px, x 0 and y 0 pin the bar to the top edge.
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0);
		progressBar.setLayoutParams(params);
		this.addView(progressBar);
		this.setWebChromeClient(new WebViewChromeClient(this));
	}

	public TXWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3, 0, 0);
		progressBar.setLayoutParams(params);
		this.addView(progressBar);
		this.setWebChromeClient(new WebViewChromeClient(this));
	}

	public void setProgressListener(OnWebTitleListener progressListener) {
		this.progressListener = progressListener;
	}

}
