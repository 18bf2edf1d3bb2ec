/*
 * Acts as a page stack on a ViewFlipper: addPage appends a view and flips forward, and
 * removeLastView drops the top page but keeps at least one. Animated flips set push animations
 * before each switch and the Instantly variants clear them, so every call picks its own animation
 * instead of inheriting the last one.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.app.resources.AnimResources;

public class TXStackView extends ViewFlipper {
	private Animation pushLeftIn = null;  
	private Animation pushLeftOut = null;  
	
	private Animation pushRightIn = null;  
	private Animation pushRightOut = null;  
	
	public TXStackView(Context context, AttributeSet attrs) {        
		super(context, attrs);        
		pushLeftIn = AnimationUtils.loadAnimation(context, AnimResources.page_push_left_in);  
		pushLeftOut = AnimationUtils.loadAnimation(context, AnimResources.page_push_left_out);
		pushRightIn = AnimationUtils.loadAnimation(context, AnimResources.page_push_right_in);  
		pushRightOut = AnimationUtils.loadAnimation(context, AnimResources.page_push_right_out);  
	}
	
	public void removeLastView(){
		int childCount = this.getChildCount();
		
		if (childCount != 1){
			this.removeViewAt(childCount - 1);
		}
		// Only requests a collection; the runtime may ignore it.
		System.gc();
	}
	
	/**
	 * showNext moves to the child after the displayed one, so the new page appears only when the
	 * displayed child was the last.
	 */
	public void addPage(View mainView, boolean bAnimated){
		this.addView(mainView);
		
		if (bAnimated){
			this.showNext();
		}else{
			// showNextInstantly clears the in/out animations before switching pages.
			showNextInstantly();
		}
	}
	
	public void showNextInstantly()
	{
		setInAnimation(null);
		setOutAnimation(null);  
		
		super.showNext();
	}
	
	public void showPreviousInstantly()
	{
		setInAnimation(null);
		setOutAnimation(null);
		
		super.showPrevious();
	}
	
	@Override
	public void showNext() {
		// Forward moves bring the new page in from the right and push the old one out to the left;
		// showPrevious mirrors this.
		setInAnimation(pushRightIn);  
		setOutAnimation(pushLeftOut); 
		
		super.showNext();
	}

	@Override
	public void showPrevious() {
		setInAnimation(pushLeftIn);  
		setOutAnimation(pushRightOut);  
		
		super.showPrevious();
	}
	

}
