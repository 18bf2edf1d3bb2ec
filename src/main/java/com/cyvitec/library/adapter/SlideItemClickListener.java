/*
 * Forwards a click on one slide's image to the optional SlideItemListener, passing the adapter's
 * current slide type, read at click time, and the slide's position.
 */
package com.cyvitec.library.adapter;

import android.view.View;

class SlideItemClickListener implements View.OnClickListener{
	private final int position;
	final SlidePagerAdapter adapter;
	SlideItemClickListener(SlidePagerAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener!=null) {
			this.adapter.listener.onSlideItemClick(this.adapter.type, position);
		}
		
	}
}
