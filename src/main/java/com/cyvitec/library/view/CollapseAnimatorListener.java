/*
 * End listener for one row's height-collapse animation, sharing pendingAnimations and pendingCount
 * with its SwipeTouchListener. Each end lowers pendingCount by one. When the count reaches zero,
 * the pending rows are sorted by descending position. Each row is then made opaque, shifted back
 * to x 0 and given back this animator's starting height, and the shared list is emptied.
 */
package com.cyvitec.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
	final SwipeTouchListener owner;
	private final int height;
	CollapseAnimatorListener(SwipeTouchListener owner, int height){
		this.owner = owner;
		this.height = height;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		owner.pendingCount--;
		// The restore runs once, for the batch; each animator's own end only counts down.
		if(owner.pendingCount == 0){
			Collections.sort(owner.pendingAnimations);
			int[] dismissPositions = new int[owner.pendingAnimations.size()];
			for (int i = owner.pendingAnimations.size() - 1; i >= 0; i--) {
				dismissPositions[i] = owner.pendingAnimations.get(i).position;
			}
			
			for(PendingAnimation pe : owner.pendingAnimations){
				pe.view.setAlpha(1f);
				pe.view.setTranslationX(0);
				ViewGroup.LayoutParams lp = pe.view.getLayoutParams();
				lp.height = height;
				pe.view.setLayoutParams(lp);
			}
			owner.pendingAnimations.clear();
		}
	}
}
