package com.cyvitec.library.view;

/**
 * Gesture stages reported by SwipeTouchListener: onTouchDown on every down, onSwipeMoved on each
 * move past the slop, and onTouchUp on the up.
 */
public interface SwipeStateListener{
	public void onTouchUp();
	public void onTouchDown();
	public void onSwipeMoved();
}
