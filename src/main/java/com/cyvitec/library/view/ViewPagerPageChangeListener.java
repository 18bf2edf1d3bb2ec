package com.cyvitec.library.view;

class ViewPagerPageChangeListener implements android.support.v4.view.bw
{
	final TXViewPager pager;

	ViewPagerPageChangeListener(TXViewPager pagerView)
	{
	    this.pager = pagerView;
	  }

	/**
	 * Only this callback does anything; it forwards the position to updateIndicator.
	 */
	public void a(int position)
	{
		this.pager.updateIndicator(position);
	}

	public void a(int position, float offset, int offsetPixels) {}

	public void b(int state) {}
}
