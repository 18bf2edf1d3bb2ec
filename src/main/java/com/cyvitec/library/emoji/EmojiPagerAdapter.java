package com.cyvitec.library.emoji;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ag;
import android.view.View;

import java.util.List;

/**
 * Serves views from the list it is given, the same list EmojiKeyboard builds, so positions match
 * that list.
 */
public class EmojiPagerAdapter extends ag {
	private List<View> pageViews;

	public EmojiPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	/**
	 * Adds the view at position to the container and returns that same view as its key.
	 */
	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public boolean a(View arg0, Object arg1) {
		// Identity check, since the key returned above is the view itself.
		return arg0 == arg1;
	}

	@Override
	public int b() {
		return pageViews.size();
	}
}
