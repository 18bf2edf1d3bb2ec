/*
 * Receives each page title reported through OnWebTitleListener and shows it in the browser
 * activity's titleText view.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnWebTitleListener;

class BrowserCallbackImpl implements OnWebTitleListener
{
	final TXInternalBrowser browser;

	BrowserCallbackImpl(TXInternalBrowser browser)
	{
		this.browser = browser;
	}

	public void onTitleReceived(String title)
	{
		this.browser.titleText.setText(title);
	}
}
