/*
 * Mirrors web page load progress in the web view's progress bar and forwards received page titles
 * to its progressListener.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient 
{
	final TXWebview webview;
	
	public WebViewChromeClient(TXWebview webview)
	{ 
		this.webview = webview;
	}
	public void onProgressChanged(WebView view, int newProgress)
	{
		// At 100 the bar hides; any lower value shows it again and sets its progress, so the bar
		// reappears when a new load starts.
		if (newProgress == 100)
			this.webview.progressBar.setVisibility(View.GONE);
		else 
		{
			if (this.webview.progressBar.getVisibility() == View.GONE)
				this.webview.progressBar.setVisibility(View.VISIBLE);
			this.webview.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	public void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);
		if (webview.progressListener != null)
			webview.progressListener.onTitleReceived(title);
	}
}
