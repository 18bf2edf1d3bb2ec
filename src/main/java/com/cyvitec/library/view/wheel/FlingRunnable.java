package com.cyvitec.library.view.wheel;

import android.widget.Scroller;

/**
 * Drives flings and fixed-distance scrolls one frame per post. Vertical galleries track Y, all
 * others X.
 */
class FlingRunnable implements Runnable {

	Scroller scroller;

	private int lastX;
	private int lastY;

	final TosGallery gallery;
	
	public FlingRunnable(TosGallery gallery) {
		this.gallery = gallery;
		scroller = new Scroller(gallery.getContext());
	}

	private void removeFlingCallback() {
		gallery.removeCallbacks(this);
	}

	/**
	 * Always clears scrollingByDistance and stops the scroller. onFinishedMovement is called
	 * whether or not the gallery snaps into slots.
	 */
	private void finishFling(boolean scrollIntoSlots) {
		gallery.scrollingByDistance = false;
		scroller.forceFinished(true);
		if (scrollIntoSlots)
			gallery.scrollIntoSlots();
		gallery.onFinishedMovement();
	}

	public void updateVerticalFling() {
		// An empty gallery ends the fling at once.
		if (gallery.itemCount == 0) {
			finishFling(true);
			return;
		}

		// Reset each frame so trackMotionScrollVertical can set it to end the fling early.
		gallery.shouldStopFling = false;

		Scroller scroller = this.scroller;
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();

		// Flip sign to convert finger direction to list items direction
		// (e.g. finger moving down means list is moving towards the top)
		int delta = lastY - y;

		// Pretend that each frame of a fling scroll is a touch scroll
		if (delta > 0) {
			// Moving towards the top. Use first view as downTouchPosition
			gallery.downTouchPosition = gallery.firstPosition;

			// Don't fling more than 1 screen
			delta = Math.min(gallery.getHeight() - gallery.getPaddingTop() - gallery.getPaddingBottom() - 1, delta);
		} else {
			// Moving towards the bottom. Use last view as downTouchPosition
			int offsetToLast = gallery.getChildCount() - 1;
			gallery.downTouchPosition = gallery.firstPosition + offsetToLast;

			// Don't fling more than 1 screen
			delta = Math.max(-(gallery.getHeight() - gallery.getPaddingBottom() - gallery.getPaddingTop() - 1), delta);
		}
		// Each frame moves at most the inner height minus one. For example, height 800 with
		// padding 10 and 10 caps delta at 779.
		gallery.trackMotionScrollVertical(delta);

		// lastY advances only when another frame is posted.
		if (more && !gallery.shouldStopFling) {
			lastY = y;
			gallery.post(this);
		} else {
			finishFling(true);
		}
	}

	public void fling(int velocity) {
		if (velocity == 0)
			return;

		// Drops any pending frame so two loops never run at once.
		removeFlingCallback();

		if (gallery.isOrientationVertical()) {
			// Negative velocities start at Integer.MAX_VALUE so the coordinate can fall while
			// staying within the 0 to MAX_VALUE bounds.
			lastY = (velocity < 0) ? Integer.MAX_VALUE : 0;

			scroller.fling(0, lastY, 0, velocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
			gallery.post(this);
			return;
		}

		lastX = (velocity < 0) ? Integer.MAX_VALUE : 0;

		scroller.fling(lastX, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

		gallery.post(this);

	}

	/**
	 * The pending frame is removed before finishing, so no later frame restarts movement.
	 */
	public void stop(boolean scrollIntoSlots) {
		gallery.removeCallbacks(this);
		finishFling(scrollIntoSlots);
	}

	/**
	 * The scroller moves by -distance, and each frame applies last minus current, so the gallery
	 * moves +distance in total. For example, distance 120 runs the scroller from 0 to -120.
	 */
	public void startScroll(int distance) {
		if (distance == 0)
			return;
		if (gallery.isOrientationVertical()) {
			removeFlingCallback();

			gallery.scrollingByDistance = true;

			lastY = 0;
			scroller.startScroll(0, 0, 0, -distance, ((TosGallery) gallery).animationDuration);

			gallery.post(this);

			return;
		}

		removeFlingCallback();

		gallery.scrollingByDistance = true;

		lastX = 0;
		scroller.startScroll(0, 0, -distance, 0, ((TosGallery) gallery).animationDuration);

		gallery.post(this);

	}

	@Override
	public void run() {
		if (gallery.isOrientationVertical()) {
			updateVerticalFling();
			return;
		}

		if (gallery.itemCount == 0) {
			finishFling(true);
			return;
		}

		gallery.shouldStopFling = false;

		Scroller scroller = this.scroller;
		boolean more = scroller.computeScrollOffset();
		int x = scroller.getCurrX();

		// Flip sign to convert finger direction to list items direction
		// (e.g. finger moving down means list is moving towards the top)
		int delta = lastX - x;

		// Pretend that each frame of a fling scroll is a touch scroll
		if (delta > 0) {
			// Moving towards the left. Use first view as downTouchPosition
			gallery.downTouchPosition = gallery.firstPosition;

			// Don't fling more than 1 screen
			delta = Math.min(gallery.getWidth() - gallery.getPaddingLeft() - gallery.getPaddingRight() - 1, delta);
		} else {
			// Moving towards the right. Use last view as downTouchPosition
			int offsetToLast = gallery.getChildCount() - 1;
			gallery.downTouchPosition = gallery.firstPosition + offsetToLast;

			// Don't fling more than 1 screen
			delta = Math.max(-(gallery.getWidth() - gallery.getPaddingRight() - gallery.getPaddingLeft() - 1), delta);
		}

		// The same one-screen clamp applies, using the inner width.
		gallery.trackMotionScroll(delta);

		if (more && !gallery.shouldStopFling) {
			lastX = x;
			gallery.post(this);
		} else {
			finishFling(true);
		}

	}

}
