/*
 * Hides the keyboard whenever the pager settles on page 1, which LogonOptionPagerAdapter fills
 * with the main option view; scroll events are ignored.
 */
package com.cyvitec.library;

import android.support.v4.view.ViewPager;

class LogonPageChangeListener implements ViewPager.OnPageChangeListener {
	final TXLogonOptionActivity activity;
	LogonPageChangeListener(TXLogonOptionActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == 1) {
			this.activity.hideKeyboard();
		}
	}

}
