/*
 * Header for a pull-to-refresh list whose container, inflated from xlistview_header, starts at
 * zero height and grows as the list calls setVisibleHeight. Gravity.BOTTOM keeps the content on
 * the bottom edge as it is revealed. setState moves between normal, ready and loading, turning the
 * arrow up or down with 180 ms rotations and replacing it with a progress bar while loading.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

/**
 * @describe: XListViewHeader作为XListView的Header。里面包含箭头、progressbar、和text。
 */
public class XListViewHeader extends LinearLayout
{
	//刷新状态（普通、准备刷新、正在刷新）
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	//刷新状态时箭头一些属性设置变量
	private int state = STATE_NORMAL;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	/**
	 * Milliseconds each half-turn of the arrow takes.
	 */
	private final int rotateDuration = 180;
	
	private LinearLayout container;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;

	
	public XListViewHeader(Context context)
	{
		super(context);
		initViews(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context)
	{
		//properties for the Header itself
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.xlistview_header, null);
		// A starting height of 0 keeps the header hidden until setVisibleHeight gives it room.
		addView(container, lp);
		setGravity(Gravity.BOTTOM);
		
		//properties for Views in the Header
		arrowView = (ImageView) findViewById(ResourceIds.xlistview_header_arrow);
		hintView = (TextView) findViewById(ResourceIds.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(ResourceIds.xlistview_header_progressbar);
		
		//@for up arrow
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// fillAfter keeps the arrow pointing up after the rotation ends, until rotateDownAnimation
		// or clearAnimation undoes it.
		rotateUpAnimation.setFillAfter(true);
		//@for down arrow
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	//@method: 获取view的高度
	public int getVisibleHeight()
	{
		// This reads the container's laid-out height, which can lag behind a height just set until
		// the next layout pass.
		return container.getHeight();
	}
	
	//@method: 设置对应的刷新状态
	public void setState(int state)
	{
		// Asking for the current state again does nothing, so repeated calls do not restart the
		// arrow animations.
		if (state == this.state) {
			return;
		}
		
		//Use progressBar to replace arrowView while loading
		if (state == STATE_LOADING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch (state) {
			case STATE_NORMAL:
				// Leaving ready turns the arrow back down with an animation. Leaving loading
				// resets the arrow without one, since it was hidden.
				if (this.state == STATE_READY) {
					arrowView.startAnimation(rotateDownAnimation);
				}
				if (this.state == STATE_LOADING) {
					arrowView.clearAnimation();
				}
				hintView.setText(ResourceIds2.xlistview_header_hint_normal);
				break;
			case STATE_READY:
				if (this.state != STATE_READY) {
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUpAnimation);
					hintView.setText(ResourceIds2.xlistview_header_hint_ready);
				}
				break;
			case STATE_LOADING:
				hintView.setText(ResourceIds2.xlistview_header_hint_loading);
				break;
		}
		
		// The old state is kept until this point because the switch reads it to choose the arrow
		// animation.
		this.state = state;
	}
	
	//@method: 设置View的高度
	public void setVisibleHeight(int height)
	{
		// A negative height is clamped to 0: -15 collapses the header fully.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
