/*
 * Keeps the pager's indicator in step by passing each newly selected page position to
 * updateIndicator; scroll callbacks are ignored.
 */
package com.cyvitec.library.view;

class ViewPagerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final TXViewPager pager;

	ViewPagerPageChangeListener(TXViewPager pagerView)
	{
	    this.pager = pagerView;
	  }

	public void onPageSelected(int position)
	{
		this.pager.updateIndicator(position);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	public void onPageScrollStateChanged(int state) {}
}
