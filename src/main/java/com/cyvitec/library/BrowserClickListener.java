/*
 * Serves both toolbar buttons of TXInternalBrowser and tells them apart by reference: the left
 * button closes the screen, the right reloads the page.
 */
package com.cyvitec.library;

import android.view.View;

class BrowserClickListener implements View.OnClickListener
{
	final TXInternalBrowser browser;

	BrowserClickListener(TXInternalBrowser browser)
	{
		this.browser = browser;
	}

	public void onClick(View view)
	{
		// Clicks on any other view fall through both checks and are ignored.
		if (view == this.browser.leftButton)
			this.browser.finish();
		else if (view == this.browser.rightButton)
			this.browser.browser.reload();
	}
}
