/*
 * Drives auto-paging. Each MSG_AUTO_SCROLL message advances the pager one page and reposts itself
 * after AUTO_SCROLL_DELAY, even when no adapter is set.
 */
package com.cyvitec.library.view;

import android.os.Handler;
import android.os.Message;

class ViewPagerAutoScrollHandler extends Handler
{

	final TXViewPager pager;

	ViewPagerAutoScrollHandler(TXViewPager txviewPager)
	{
	    this.pager = txviewPager;
	  }

	public void handleMessage(Message message)
	{
		int currentPage;
		if (message.what == TXViewPager.MSG_AUTO_SCROLL)
		{
			if (this.pager.adapter != null)
			{
				// advance one page, jumping back to the first one without animation after the last
				currentPage = this.pager.viewPager.getCurrentItem() + 1;
				// Wrapping back is unanimated: with 3 pages and page 2 showing, the next index is
				// 3, so the pager jumps to 0.
				if (currentPage > this.pager.adapter.getCount() - 1) 
				{
					currentPage = 0;
					this.pager.viewPager.setCurrentItem(currentPage, false);
				}
				else 
					this.pager.viewPager.setCurrentItem(currentPage, true);
			}
			this.pager.scrollHandler.sendEmptyMessageDelayed(TXViewPager.MSG_AUTO_SCROLL, TXViewPager.AUTO_SCROLL_DELAY);
		}
	}
}
