/*
 * Pager adapter for the image previewer, with one page per entry in activity.imageIds;
 * createPageView builds each page. The page view itself is the key object, so isViewFromObject
 * compares by identity and destroyItem removes it by casting.
 */
package com.cyvitec.library;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PreviewPageChangeListener  extends PagerAdapter
{
	final TXImagesPreviewerActivity activity;

	PreviewPageChangeListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public int getItemPosition(Object object)
	{
		return super.getItemPosition(object);
	}

	public Object instantiateItem(ViewGroup viewgroup, int i)
	{
		View view = this.activity.createPageView(i);
		viewgroup.addView(view);
		return view;
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		viewgroup.removeView((View) obj);
	}

	public boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	@Override
	public int getCount()
	{
		// A null imageIds list gives an empty pager instead of an exception.
		return activity.imageIds == null ? 0 : activity.imageIds.size();
	}
}
