/*
 * Forwards each tab change on the main screen's TabHost to activity.enterTab with the new tab id
 * and false.
 */
package com.cyvitec.library;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final TXMainActivity activity;
	TabChangeListener(TXMainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onTabChanged(String tabId) {
		this.activity.enterTab(tabId, false);

	}

}
