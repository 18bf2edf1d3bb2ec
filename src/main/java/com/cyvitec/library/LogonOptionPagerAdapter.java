/*
 * Supplies three fixed pages to the logon pager. The pages are built once in the constructor and
 * reused each time they are instantiated. Position 0 shows the LogonOptionView, position 1 the
 * main option view and position 2 the sign-up view. All three share the activity's tabListener.
 */
package com.cyvitec.library;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.library.ui.LogonOptionView;
import com.cyvitec.library.ui.SignUpView;
import com.cyvitec.library.ui.TXLogonOptionMainView;

class LogonOptionPagerAdapter extends PagerAdapter {
	final TXLogonOptionActivity activity;
	private TXLogonOptionMainView mainView;
	private LogonOptionView secondView;
	private SignUpView thirdView;

	public LogonOptionPagerAdapter(TXLogonOptionActivity activity) {
		this.activity = activity;
		// createViews reads activity.tabListener, so that field must be set before the adapter is
		// constructed.
		createViews();
	}

	@Override
	public int getCount() {
		return 3;
	}

	private void createViews() {
		this.mainView = new TXLogonOptionMainView(this.activity,
				this.activity.tabListener);
		this.secondView = new LogonOptionView(this.activity,
				this.activity.tabListener);
		this.thirdView = new SignUpView(this.activity,
				this.activity.tabListener);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is its own view, so an identity comparison matches them.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position == 0) {
			container.addView(this.secondView);
			return this.secondView;
		} else if (position == 1) {
			container.addView(this.mainView);
			return this.mainView;
		} else {
			container.addView(this.thirdView);
			return this.thirdView;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		// Removing the view here lets instantiateItem add the same instance again later.
		container.removeView(v);
	}
}
