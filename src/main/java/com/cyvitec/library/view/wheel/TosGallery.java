package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 画廊: lays its items out in a row (or a column when vertical), the selected item in the middle,
 * scrolls them with the finger, flings them (FlingRunnable) and always comes to rest with one
 * item in the middle (scrollIntoSlots). Selection changes are held back while the items move.
 */
public class TosGallery extends TosAbsSpinner implements GestureDetector.OnGestureListener {

	/** 选择改变回调在滚动开始后延迟的时间 */
	private static final int SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT = 250;

	/** 滚动到位的动画时长 */
	int animationDuration = 400;
	boolean suppressSelectionChanged;
	boolean scrollingByDistance;
	boolean shouldStopFling;
	int downTouchPosition;

	/** true lays the items out top to bottom */
	boolean vertical = false;
	private int spacing = 0;
	private boolean isFirstScroll;
	private View selectedChild;
	private GestureDetector gestureDetector;
	private final FlingRunnable flingRunnable = new FlingRunnable(this);
	private final Runnable disableSuppressSelectionChangedRunnable = new FlagResetRunnable(this);

	public TosGallery(Context context) {
		super(context);
		init(context);
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TosGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setIsLongpressEnabled(false);
	}

	boolean isOrientationVertical() {
		return vertical;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		inLayout = true;
		layout();
		inLayout = false;
	}

	/**
	 * Lays the items out again around the selected one.
	 */
	void updateLayout() {
		layout();
	}

	private void layout() {
		if (dataChanged) {
			handleDataChanged();
		}
		if (itemCount == 0) {
			resetList();
			return;
		}
		if (nextSelectedPosition >= 0) {
			setSelectedPositionInt(nextSelectedPosition);
		}
		// Keep every child by position, so the same views come back for the same items.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			recycler.put(firstPosition + i, getChildAt(i));
		}
		detachAllViewsFromParent();

		firstPosition = selectedPosition;
		View sel = makeAndAddView(selectedPosition, 0, true);
		offsetChild(sel, getCenterOfGallery() - getCenterOfView(sel));
		fillToGalleryEnd();
		fillToGalleryStart();
		recycler.clearAll();
		invalidate();
		checkSelectionChanged();
		dataChanged = false;
		needSync = false;
		setNextSelectedPositionInt(selectedPosition);
		updateSelectedItemMetadata();
	}

	private View makeAndAddView(int position, int edge, boolean fromStart) {
		View child = dataChanged ? null : recycler.takeView(position);
		if (child == null) {
			child = adapter.getView(position, null, this);
		}
		setUpChild(child, position - selectedPosition, edge, fromStart);
		return child;
	}

	/**
	 * Adds the child after (fromStart) or before the others and places it with its start (or end)
	 * on edge, centred across the gallery.
	 */
	private void setUpChild(View child, int offset, int edge, boolean fromStart) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = generateDefaultLayoutParams();
		}
		addViewInLayout(child, fromStart ? -1 : 0, lp, true);
		child.setSelected(offset == 0);
		int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
				getPaddingTop() + getPaddingBottom(), lp.height);
		int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
				getPaddingLeft() + getPaddingRight(), lp.width);
		child.measure(childWidthSpec, childHeightSpec);
		int width = child.getMeasuredWidth();
		int height = child.getMeasuredHeight();
		if (vertical) {
			int top = fromStart ? edge : edge - height;
			int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
			child.layout(left, top, left + width, top + height);
		} else {
			int left = fromStart ? edge : edge - width;
			int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
			child.layout(left, top, left + width, top + height);
		}
	}

	private int getStart(View child) {
		return vertical ? child.getTop() : child.getLeft();
	}

	private int getEnd(View child) {
		return vertical ? child.getBottom() : child.getRight();
	}

	private int getGalleryStart() {
		return vertical ? getPaddingTop() : getPaddingLeft();
	}

	private int getGalleryEnd() {
		return vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
	}

	private int getCenterOfGallery() {
		return (getGalleryStart() + getGalleryEnd()) / 2;
	}

	private int getCenterOfView(View child) {
		return (getStart(child) + getEnd(child)) / 2;
	}

	private void offsetChild(View child, int delta) {
		if (vertical) {
			child.offsetTopAndBottom(delta);
		} else {
			child.offsetLeftAndRight(delta);
		}
	}

	private void fillToGalleryEnd() {
		int galleryEnd = getGalleryEnd();
		int numChildren = getChildCount();
		View prev = getChildAt(numChildren - 1);
		int position;
		int edge;
		if (prev != null) {
			position = firstPosition + numChildren;
			edge = getEnd(prev) + spacing;
		} else {
			firstPosition = position = itemCount - 1;
			edge = getGalleryStart();
			shouldStopFling = true;
		}
		while (edge < galleryEnd && position < itemCount) {
			prev = makeAndAddView(position, edge, true);
			edge = getEnd(prev) + spacing;
			position++;
		}
	}

	private void fillToGalleryStart() {
		int galleryStart = getGalleryStart();
		View prev = getChildAt(0);
		int position;
		int edge;
		if (prev != null) {
			position = firstPosition - 1;
			edge = getStart(prev) - spacing;
		} else {
			position = 0;
			edge = getGalleryEnd();
			shouldStopFling = true;
		}
		while (edge > galleryStart && position >= 0) {
			prev = makeAndAddView(position, edge, false);
			firstPosition = position;
			edge = getStart(prev) - spacing;
			position--;
		}
	}

	void trackMotionScroll(int deltaX) {
		trackMotion(deltaX);
	}

	void trackMotionScrollVertical(int deltaY) {
		trackMotion(deltaY);
	}

	/**
	 * Moves every item by delta (negative towards the start), no further than the first or last
	 * item reaching the middle, and fills the uncovered side.
	 */
	private void trackMotion(int delta) {
		if (getChildCount() == 0) {
			return;
		}
		boolean toStart = delta < 0;
		int limited = getLimitedMotionScrollAmount(toStart, delta);
		if (limited != delta) {
			// An end item reached the middle: the fling stops here.
			shouldStopFling = true;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			offsetChild(getChildAt(i), limited);
		}
		detachOffScreenChildren(toStart);
		if (toStart) {
			fillToGalleryEnd();
		} else {
			fillToGalleryStart();
		}
		recycler.clearAll();
		setSelectionToCenterChild();
		invalidate();
	}

	private int getLimitedMotionScrollAmount(boolean toStart, int delta) {
		int extremePosition = toStart ? itemCount - 1 : 0;
		View extremeChild = getChildAt(extremePosition - firstPosition);
		if (extremeChild == null) {
			return delta;
		}
		int extremeCenter = getCenterOfView(extremeChild);
		int galleryCenter = getCenterOfGallery();
		if (toStart ? extremeCenter <= galleryCenter : extremeCenter >= galleryCenter) {
			return 0;
		}
		int difference = galleryCenter - extremeCenter;
		return toStart ? Math.max(difference, delta) : Math.min(difference, delta);
	}

	private void detachOffScreenChildren(boolean toStart) {
		int numChildren = getChildCount();
		int start = 0;
		int count = 0;
		if (toStart) {
			int galleryStart = getGalleryStart();
			for (int i = 0; i < numChildren; i++) {
				View child = getChildAt(i);
				if (getEnd(child) >= galleryStart) {
					break;
				}
				count++;
				recycler.put(firstPosition + i, child);
			}
		} else {
			int galleryEnd = getGalleryEnd();
			for (int i = numChildren - 1; i >= 0; i--) {
				View child = getChildAt(i);
				if (getStart(child) <= galleryEnd) {
					break;
				}
				start = i;
				count++;
				recycler.put(firstPosition + i, child);
			}
		}
		detachViewsFromParent(start, count);
		if (toStart) {
			firstPosition += count;
		}
	}

	/**
	 * Selects the item under the middle of the gallery.
	 */
	private void setSelectionToCenterChild() {
		if (selectedChild == null) {
			return;
		}
		int galleryCenter = getCenterOfGallery();
		if (getStart(selectedChild) <= galleryCenter && getEnd(selectedChild) >= galleryCenter) {
			return;
		}
		int closestDistance = Integer.MAX_VALUE;
		int newIndex = 0;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (getStart(child) <= galleryCenter && getEnd(child) >= galleryCenter) {
				newIndex = i;
				break;
			}
			int distance = Math.min(Math.abs(getStart(child) - galleryCenter),
					Math.abs(getEnd(child) - galleryCenter));
			if (distance < closestDistance) {
				closestDistance = distance;
				newIndex = i;
			}
		}
		int newPosition = firstPosition + newIndex;
		if (newPosition != selectedPosition) {
			setSelectedPositionInt(newPosition);
			setNextSelectedPositionInt(newPosition);
			checkSelectionChanged();
		}
	}

	@Override
	void setSelectedPositionInt(int position) {
		super.setSelectedPositionInt(position);
		updateSelectedItemMetadata();
	}

	private void updateSelectedItemMetadata() {
		View oldSelectedChild = selectedChild;
		selectedChild = getChildAt(selectedPosition - firstPosition);
		if (selectedChild == null) {
			return;
		}
		selectedChild.setSelected(true);
		if (oldSelectedChild != null && oldSelectedChild != selectedChild) {
			oldSelectedChild.setSelected(false);
		}
	}

	/**
	 * Rolls the selected item into the middle; a gallery already at rest finishes its movement.
	 */
	void scrollIntoSlots() {
		if (getChildCount() == 0 || selectedChild == null) {
			return;
		}
		int scrollAmount = getCenterOfGallery() - getCenterOfView(selectedChild);
		if (scrollAmount != 0) {
			flingRunnable.startScroll(scrollAmount);
		} else {
			onFinishedMovement();
		}
	}

	void onFinishedMovement() {
		if (suppressSelectionChanged) {
			suppressSelectionChanged = false;
			super.selectionChanged();
		}
		invalidate();
	}

	@Override
	void selectionChanged() {
		if (!suppressSelectionChanged) {
			super.selectionChanged();
		}
	}

	private boolean scrollToChild(int childPosition) {
		View child = getChildAt(childPosition);
		if (child != null) {
			flingRunnable.startScroll(getCenterOfGallery() - getCenterOfView(child));
			return true;
		}
		return false;
	}

	private int pointToPosition(int x, int y) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return firstPosition + i;
			}
		}
		return INVALID_POSITION;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean retValue = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (flingRunnable.scroller.isFinished()) {
				scrollIntoSlots();
			}
		}
		return retValue;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		flingRunnable.stop(false);
		downTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
		isFirstScroll = true;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		getParent().requestDisallowInterceptTouchEvent(true);
		// Selection is reported once the movement ends, or shortly after a drag that does not
		// turn into a fling.
		if (isFirstScroll) {
			suppressSelectionChanged = true;
			postDelayed(disableSuppressSelectionChangedRunnable, SCROLL_TO_FLING_UNCERTAINTY_TIMEOUT);
		}
		if (vertical) {
			trackMotionScrollVertical(-1 * (int) distanceY);
		} else {
			trackMotionScroll(-1 * (int) distanceX);
		}
		isFirstScroll = false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		removeCallbacks(disableSuppressSelectionChangedRunnable);
		suppressSelectionChanged = true;
		flingRunnable.fling(vertical ? (int) -velocityY : (int) -velocityX);
		return true;
	}

	/**
	 * A tap on an item rolls it into the middle.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (downTouchPosition >= 0) {
			scrollToChild(downTouchPosition - firstPosition);
			return true;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 画廊子视图的布局参数
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
