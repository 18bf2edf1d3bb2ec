/*
 * Draws a row of page dots and marks the one for the current page. The spacing unit starts in dp
 * and is scaled to pixels by screen density. fitDotsToWidth then either shrinks it so the row fits
 * the screen width or computes a left offset that centers the row, and onLayout places the dots
 * from that offset. setCurrentIndex updates each dot's selection, and onLayout reapplies it from
 * currentIndex.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

public class TXSlideIndicator extends ViewGroup {
	
	private int pageCount;
	private int currentIndex;
	public double dotSpacing = 4;
	private int startOffset;
	
	private Context mContext;

	public TXSlideIndicator(Context context, int pageCount) {
		super(context);
		mContext = context;
		this.pageCount = pageCount;
		
		DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        dotSpacing = this.dotSpacing * metrics.density;
		
		fitDotsToWidth(metrics.widthPixels);
		addDots();
	}
	
	public TXSlideIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		pageCount = 0;
		
		DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        dotSpacing = this.dotSpacing * metrics.density;
		
		fitDotsToWidth(metrics.widthPixels);
		addDots();
	}
	
	public void addDots(){
		//从xml布局加载时pageCount为0
		for(int i=0;i<pageCount;i++){
			addView(new SlideIndicatorDot(this, mContext, i));
		}
	}
	
	/**
	 * Each dot is two spacing units wide with one unit of gap, so n dots need 3*s*n - s. With s =
	 * 8 px, 5 dots and a 720 px width: 720/14 is about 51, not below 8, so startOffset = (720 -
	 * 112)/2 = 304. The constructors pass the screen width, not this view's width.
	 */
	public void fitDotsToWidth(double mWidth){
		double totalRequestedWidth = 3 * dotSpacing * pageCount - dotSpacing;
		double availableWidth = mWidth;
		if(availableWidth/(double)(pageCount*3-1)<dotSpacing){
			dotSpacing = availableWidth/(double)(pageCount*3-1);
		}else{
			startOffset = (int)((availableWidth - totalRequestedWidth)/2);
		}
		requestLayout();
		invalidate();
	}
	
	public void setCurrentIndex(int index){
		currentIndex = index;
		
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			SlideIndicatorDot dot = (SlideIndicatorDot) getChildAt(i);
			if (dot.index == index) {
				dot.setDotSelected(true);
			} else {
				dot.setDotSelected(false);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = this.getChildCount();

		double offset = this.startOffset;
		for (int i = 0; i < childCount; i++) {
			SlideIndicatorDot child = (SlideIndicatorDot) this.getChildAt(i);
			if (i == this.currentIndex) {
				child.setDotSelected(true);
			} else {
				child.setDotSelected(false);
			}
			
			// Dots are laid out square, 2*s on a side, each one 3*s to the right of the previous
			// one.
			child.layout((int)offset, 0, (int) (offset + 2 * this.dotSpacing),
					(int) (0 + 2 * this.dotSpacing));
					offset += 3 * this.dotSpacing;

		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes both sizes from the specs whatever their mode.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	
}
