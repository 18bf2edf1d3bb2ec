/*
 * After the tab indicator's move animation ends, fixes the indicator at its target left margin
 * through layout params shared with the header view.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.view.animation.Animation;

class TabHeaderAnimationListener implements Animation.AnimationListener 
{
	final TXTabHeaderView tabHeaderView;
	private final View tabView;
	private final int leftMargin;

	TabHeaderAnimationListener(TXTabHeaderView tabHeaderView, View tabView, int leftMargin)
	{
		this.tabHeaderView = tabHeaderView;
		this.tabView = tabView;
		this.leftMargin = leftMargin;
	}

	public void onAnimationEnd(Animation animation)
	{
	    // Clearing first drops any kept animation transform so that it does not offset the new
	    // margin.
	    this.tabView.clearAnimation();
	    this.tabHeaderView.indicatorParams.leftMargin = this.leftMargin;
	    this.tabView.setLayoutParams(this.tabHeaderView.indicatorParams);
	}

	public void onAnimationStart(Animation animation) {}

	public void onAnimationRepeat(Animation animation) {}
}
