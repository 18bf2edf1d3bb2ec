/*
 * Touch handler for a ListView that opens per-row options on a leftward horizontal fling. A down
 * finds the row under the finger and starts a VelocityTracker; moves past the touch slop claim the
 * gesture and cancel the list's own handling. The up measures velocity and, if the fling qualifies
 * and canSwipe allows the row, opens that row's option layout and wires its delete and comment
 * buttons. While options are open, later downs and moves are swallowed and the next up closes
 * them. Touches also go to an optional pull-control header, and SwipeScrollListener reports touch
 * scrolling so gestures are ignored during it.
 */
package com.cyvitec.library.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class SwipeTouchListener implements View.OnTouchListener {
	// Cached ViewConfiguration and system-wide constant values
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	
	/**
	 * Raw screen X of the down, compared with each move's raw X against the slop; reset to 0 with
	 * the gesture.
	 */
	private float downX;
	private boolean swiping;
	private VelocityTracker velocityTracker;
	/**
	 * Package-visible so the click listeners can read touchedView; touchedPosition is
	 * INVALID_POSITION after a reset.
	 */
	int touchedPosition;
	View touchedView;
	
	/**
	 * Stays false unless the list is given the listener from getScrollListener.
	 */
	private boolean touchScrolling;
	
	/**
	 * Any value below 2 makes onTouch read the list width again, so a width of 0 read before
	 * layout is retried on later touches.
	 */
	private int listWidth = 1;
	
	private SwipeStateListener swipeListener;
	
	/**
	 * Rows whose collapse has started; collapseItem adds to it, and CollapseAnimatorListener
	 * restores and clears it once pendingCount reaches zero.
	 */
	List<PendingAnimation> pendingAnimations = new ArrayList<PendingAnimation>();
	int pendingCount = 0;

	// Duration of the collapse animation
	public static final int ANIM_DURATION = 300;
	ListView listView;
	
	/**
	 * True while a row's option layout is open; cleared by hideOption and by the next up.
	 */
	private boolean optionShown = false;
	private TXOptionAnimLayout optionLayout = null;
	
	private ImageButton optionButton = null;		// options attached to current swiped view
	private ImageButton commentButton = null;	// options attached to current swiped view
	
	private boolean swipeDisabled =  false;
	
	// header view that controls the pull to refresh panel
	private TXPullControlView pullControlView;		

	/**
	 * Does nothing unless options are open and a layout is known. The click listeners call it
	 * before reporting, and a down calls it when swiping is disabled.
	 */
	public void hideOption() {
		if(this.optionShown && this.optionLayout != null) {
			this.optionShown = false;
			this.optionLayout.setShown(false);
		}
	}

	public void setPullControlView(TXPullControlView pullControlView) {
		this.pullControlView = pullControlView;
	}

	/**
	 * Slop and fling limits come from the list's context, so they are already scaled for the
	 * screen density.
	 */
	public SwipeTouchListener(ListView listView, ItemActionListener listener) {
		
		this.listView = listView;
		this.itemListener = listener;
		ViewConfiguration vc = ViewConfiguration.get(this.listView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	@SuppressLint("NewApi")
	private void collapseItem(final View viewItem, final int position) {
			final ViewGroup.LayoutParams lp = viewItem.getLayoutParams();
			final int originHeight = viewItem.getHeight();
			ValueAnimator heightAni = ValueAnimator.ofInt(originHeight, 1).setDuration(ANIM_DURATION);
			heightAni.addListener(new CollapseAnimatorListener(this, originHeight));
			
			heightAni.addUpdateListener(new HeightUpdateListener(this, lp, viewItem));
			
			pendingAnimations.add(new PendingAnimation(this, position, viewItem));
			heightAni.start(); // start the animation
	}

	public void setSwipeListener(SwipeStateListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	ItemActionListener itemListener = null;

	public void setItemListener(ItemActionListener listener) {
		this.itemListener = listener;
	}

	private String deleteText = null;

	public void setDeleteText(String text) {
		deleteText = text;
	}

	public void setSwipeDisabled(boolean disable) {
		this.swipeDisabled = disable;
	}

	/**
	 * Returns a new listener on each call; it must be set on the list for touchScrolling to
	 * change.
	 */
	public AbsListView.OnScrollListener getScrollListener() {
		return new SwipeScrollListener(this);
	}
	
	/**
	 * Inverted flag: any state other than touch scroll, idle or fling, clears touchScrolling.
	 */
	public void setNotTouchScrolling(boolean notTouchScrolling){
		touchScrolling = !notTouchScrolling;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (listWidth < 2) {
			listWidth = listView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
		// The swipe listener hears every down, even when swiping is disabled or the list is
		// scrolling.
		case MotionEvent.ACTION_DOWN: {
			if(swipeListener != null){
				swipeListener.onTouchDown();
			}
			
			if (swipeDisabled) {
				hideOption();
				return false;
			}
			// ignore touches while the list is being scrolled by touch
			if (touchScrolling) {
				return false;
			}

			// While options are open, the down is consumed without hit testing so no new row is
			// picked; the matching up closes the options.
			if (optionShown) {
				return true;
			} else {
				
				if(pullControlView != null){
					pullControlView.onHeaderTouch(view, motionEvent);
				}
				
				// Raw coordinates are made list-relative because child hit rects are in the list's
				// coordinates; a list at screen (0,200) and a touch at (50,350) give (50,150).
				Rect listViewRect = new Rect();
				int childCount = listView.getChildCount();
				int[] listViewCoords = new int[2];
				listView.getLocationOnScreen(listViewCoords);
				int x = (int) motionEvent.getRawX() - listViewCoords[0];
				int y = (int) motionEvent.getRawY() - listViewCoords[1];
				View child;
				// The first child whose rect holds the point wins; if none does, touchedView keeps
				// its prior value, which is null after a reset.
				for (int i = 0; i < childCount; i++) {
					child = listView.getChildAt(i);
					child.getHitRect(listViewRect);
					if (listViewRect.contains(x, y)) {
						touchedView = child;
						break;
					}
				}
				if (touchedView != null) {
					downX = motionEvent.getRawX();
					touchedPosition = listView.getPositionForView(touchedView);

					// Any tracker left from an earlier gesture is recycled before a new one is
					// seeded with this down.
					if (velocityTracker != null) {
						velocityTracker.recycle();
					}
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(motionEvent);
				}
				// The down is also passed to the view's own onTouchEvent, so the list's normal
				// press and scroll handling still begins.
				view.onTouchEvent(motionEvent);
			}
			return true;
		}
		case MotionEvent.ACTION_MOVE: {
			
			if (optionShown) {
				return true;
			}
			
			// No tracker means the down hit no row or the gesture was reset, so the move is left
			// to the list.
			if (velocityTracker == null || touchScrolling) {
				break;
			}
			
			// When the pull-control header claims the move, parents may no longer intercept and
			// the list is sent a cancel so it stops its own handling.
			if(pullControlView != null && pullControlView.onHeaderTouch(view, motionEvent)){
				listView.requestDisallowInterceptTouchEvent(true);
				MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
				// ACTION_CANCEL combined with the current pointer index shifted into the
				// pointer-index bits.
				cancelEvent.setAction(
						MotionEvent.ACTION_CANCEL |
						(motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				listView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
				return true;
			}
			
			velocityTracker.addMovement(motionEvent);

			// With a slop of 16 px, a down at x 100 and a move to x 120 give 20 > 16, so swiping
			// starts; later moves stay swiping even if the finger returns.
			if (Math.abs(motionEvent.getRawX() - downX) > touchSlop) {
				if(swipeListener != null){
					swipeListener.onSwipeMoved();
				}
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);

				// Cancel ListView's touch (un-highlighting the item)
				MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
				cancelEvent.setAction(
						MotionEvent.ACTION_CANCEL |
						(motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				listView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			// Once swiping, every later move is consumed so the list does not scroll under the
			// finger.
			if (swiping) return true;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			// A cancel drops the tracker, row and swiping flag but leaves any open options as they
			// are.
			resetGesture();
			break;
		}
		case MotionEvent.ACTION_UP: {
			if(swipeListener != null){
				swipeListener.onTouchUp();
			}
			
			if(pullControlView != null){
				pullControlView.onHeaderTouch(view, motionEvent);
			}
			
			// An up while options are open only closes them; no fling is measured.
			if (optionShown && optionLayout != null) {
				optionShown = false;
				optionLayout.setShown(false);
				return true;
			}
			
			if (velocityTracker == null) {
				break;
			}
			
			velocityTracker.addMovement(motionEvent);
			// Units of 1000 give velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float velocityY = velocityTracker.getYVelocity();
			boolean swipe2show = false;
			// With limits of 100 and 8000 px/s, a velocity of x -1500 and y 300 qualifies, while x
			// -1500 and y 2000 does not because it is more vertical than horizontal.
			if (minFlingVelocity <= Math.abs(velocityX)
					&& Math.abs(velocityX) <= maxFlingVelocity
					&& Math.abs(velocityY) < Math.abs(velocityX)) {
				swipe2show = true;
			}

			// Only leftward (negative X) flings open options; crossing the slop is not needed,
			// only speed and direction.
			final boolean show = swipe2show && velocityX < 0.0f;
			// With no item listener, every row may be swiped.
			final boolean validPosition = itemListener != null?itemListener.canSwipe(touchedPosition):true;

			if (show && !optionShown && validPosition) {
				// A tracker exists only when the down hit a row, so touchedView is set here.
				optionLayout = (TXOptionAnimLayout)touchedView.findViewById(ResourceIds.slide_option_layout);
				
				// A row without an option layout ends the gesture and returns false so the up
				// reaches the list.
				if (optionLayout != null) {
					optionLayout.setShown(true);
				} else {
					resetGesture();
					return false;
				}

				// The delete option may be any view; deleteText is applied only when it is a
				// Button.
				View option = optionLayout.findViewById(ResourceIds.delete);
				if(option instanceof Button){
					((Button)option).setText(deleteText);
				}
				commentButton = (ImageButton)optionLayout.findViewById(ResourceIds.comment);
				
				// The position is captured now because resetGesture below sets touchedPosition to
				// INVALID_POSITION.
				final int position = touchedPosition;
				if(option != null){
					option.setOnClickListener(new DeleteClickListener(this, position));
				}
				if(commentButton != null){
					commentButton.setOnClickListener(new CommentClickListener(this, position));
				}
				optionShown = true;
			}
			// Every up that reaches here resets the gesture, whether or not options opened.
			resetGesture();
			break;
		}
		}
		return false;
	}

	/**
	 * Clears per-gesture state only; optionShown and optionLayout survive, so an open option
	 * layout stays open.
	 */
	private void resetGesture() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		downX = 0;
		touchedView = null;
		touchedPosition = ListView.INVALID_POSITION;
		swiping = false;
	}
}
