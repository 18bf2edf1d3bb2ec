/*
 * Implements tab selection for the logon screen by moving the pager, animated, to page 0, 1 or 2.
 * In LogonOptionPagerAdapter those pages are the option, main and sign-up views.
 */
package com.cyvitec.library;

class TabSwitchListener implements TabSelectionCallback {
	final TXLogonOptionActivity activity;
	TabSwitchListener(TXLogonOptionActivity activity){
		this.activity=activity;
	}
	@Override
	public void selectFirstTab() {
		this.activity.pager.setCurrentItem(0, true);
		
	}

	@Override
	public void selectThirdTab() {
		this.activity.pager.setCurrentItem(2, true);
		
	}

	@Override
	public void selectSecondTab() {
		this.activity.pager.setCurrentItem(1, true);
		
	}

}
