/*
 * Keeps vertical scrolling but lets a child keep any gesture whose horizontal travel outweighs its
 * vertical travel.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** 
 在左右滑动时屏蔽另一种touch事件
 */
public class TXSuperScrollView extends ScrollView {
	private float lastX;
	private float lastY;
	private float totalDy;
	private float totalDx;

	public TXSuperScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TXSuperScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXSuperScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Totals are reset at each touch-down so every gesture is judged on its own.
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = ev.getX();
			final float y = ev.getY();
			final float xDiff = Math.abs(x - lastX);
			final float yDiff = Math.abs(y - lastY);
			// Absolute steps are summed, so back-and-forth movement still counts. Moves of (10,3)
			// then (5,4) give totalDx 15 and totalDy 7, so the scroll view does not intercept.
			totalDx += xDiff;
			totalDy += yDiff;
			lastX = x;
			lastY = y;
			if (totalDx > totalDy) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

}
