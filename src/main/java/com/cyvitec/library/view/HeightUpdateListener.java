/*
 * Animator update listener that copies each animated int into the height of the layout params it
 * was given and reapplies them to the view, so the row is laid out again at the new height on
 * every frame. The cast to Integer holds because SwipeTouchListener builds the animator with
 * ValueAnimator.ofInt.
 */
package com.cyvitec.library.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final SwipeTouchListener owner;
	private final ViewGroup.LayoutParams params;
	private final View view;
	HeightUpdateListener(SwipeTouchListener owner, ViewGroup.LayoutParams lp, View view){
		this.owner = owner;
		this.params = lp;
		this.view = view;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		params.height = (Integer) valueAnimator.getAnimatedValue();
		view.setLayoutParams(params);
	}
}
