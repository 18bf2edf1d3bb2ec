/*
 * A ViewGroup that lays out one square ImageView per string in a column grid and lets the user
 * long-press an image and drag it to a new slot. Strings equal to DEFAULT_ITEM become an add tile,
 * strings with a slash load from a local file, and others load through ImageLoader. During a drag
 * onTouch moves the enlarged item under the finger, targetIndexAt finds the slot, shiftItems
 * animates neighbours while positions records each child's shown slot, and on release commitDrag
 * reorders the children and notifies dragCallback. columns, itemSize, itemSpacing and scrollY are
 * shared by positionAt, pointOf and onLayout.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.app.resources.DrawableIds;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 该类设置为一个可拖动排序的GridView组件。
 * 值为“default”的Item为“添加”Item，不参与拖动。
 * 
 * */
@SuppressLint("WrongCall")
public class TXDragGridView extends ViewGroup implements
		View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

	public static final String DEFAULT_ITEM = "default";
	public static float DRAG_SCALE = 0.9f;
	public static int ANIMATION_DURATION_MS = 150;

	private ScrollView scrollView;

	protected int itemSize;
	protected int itemSpacing;
	protected int columns = 3;
	/**
	 * Vertical content offset subtracted in pointOf and added in positionAt; clampScroll lets it
	 * run up to half the view height past either end.
	 */
	protected int scrollY = 0;
	protected float dragOffset = 0;
	protected Handler handler = new Handler();

	/**
	 * -1 means no drag is active; targetIndex likewise is -1 while no valid drop slot is known.
	 */
	protected int dragIndex = -1;
	protected int touchX = -1;
	protected int touchY = -1;
	protected int targetIndex = -1;

	protected OnClickListener userClickListener;
	protected boolean clickEnabled = true;
	protected boolean touching = false;
	protected boolean dragEnabled = true;
	/**
	 * One entry per child, appended in addView and dropped in removeViewAt; -1 means the child
	 * shows at its own index, otherwise the slot it has been animated to.
	 */
	protected ArrayList<Integer> positions = new ArrayList<Integer>();
	List<String> items;
	private int maxColumns = 3;

	OnItemMoveListener dragCallback = new DragGridMoveListener(this);
	OnItemPickListener dragListener;
	View.OnClickListener itemClickListener = new DragGridClickListener(this);

	/**
	 * Converts a point to a child index, e.g. with itemSize 70 and spacing 10, x = 95 is column 1
	 * and y = 30 at scrollY 0 is row 0, giving index 1 in 3 columns; gaps, columns past the last
	 * and slots after the last child give -1.
	 */
	public int positionAt(int x, int y) {

		int col = columnAt(x);
		// The column walk also works for rows because cells are square with the same spacing in
		// both directions.
		int row = columnAt(scrollY + y);

		if (col == -1 || col >= columns || row == -1)
			return -1;

		int position = col + row * columns;
		if (position < getChildCount()) {
			return position;
		} else {
			return -1;
		}
	}

	public int indexOfView(View view) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) == view) {
				return i;
			}
		}

		return -1;
	}

	public List<String> getItems() {
		return items;
	}

	public void setMaxColumns(int max_columns) {
		// Stored one lower because onLayout adds a column once width passes 280 dp, e.g. 4 is
		// stored as 3 and a 320 dp grid then gets 4 columns.
		this.maxColumns = max_columns - 1 < 0 ? 0 : max_columns - 1;
	}

	/**
	 * 设置该TXDragGridView所在的ScrollView
	 * */
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * 设置选中Item的监听器
	 * */
	public void setDragListener(OnItemPickListener dragListener) {
		this.dragListener = dragListener;
	}

	/**
	 * 初始化Item
	 * */
	public void setItems(List<String> items) {
		// Rebuilds every child from scratch; a null list becomes an empty one and null entries
		// produce no child.
		this.removeAllViews();
		this.items = items;
		if(this.items == null)
		{
			this.items = new ArrayList<String>();
		}
		for (String str : this.items) {
			if (str != null) {
				// Relies on context and imageLoader, which only the (Context, AttributeSet)
				// constructor sets.
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.addView(imageView);
				if(str.equals(DEFAULT_ITEM))
				{
					imageView.setImageResource(DrawableIds.photo_add);
					// Only the add tile gets its own click listener; other items are picked
					// through onClick using the touch position.
					imageView.setOnClickListener(itemClickListener);
				}else if(str.contains("/"))
				{
					imageLoader.displayNoRetry(imageView, "file://"+str, DrawableIds.default_image, 0, 0);
				}else{
					imageLoader.displayWithSize(imageView, str, DrawableIds.default_image, 0, 0);
				}
			}
		}
	}

	public void setDragEnabled(boolean isEnabled) {
		dragEnabled = isEnabled;
	}

	protected int densityDpi;
	private float density;
	private ImageLoader imageLoader;
	public TXDragGridView(Context context) {
		super(context);
		densityDpi = getResources().getDisplayMetrics().densityDpi;
		density = getResources().getDisplayMetrics().density;
	}

	/**
	 * 创建时候调用
	 * 
	 * @param context
	 *            用户上线文控制器
	 * @param attr
	 *            属性
	 * 
	 * */
	private Context context;
	/**
	 * Registers the grid as its own touch, click and long-click listener, schedules layoutTask 500
	 * ms later and enables custom drawing order so the dragged child can be drawn last; context
	 * must be an Activity for the display metrics.
	 */
	public TXDragGridView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initListeners();
		this.handler.removeCallbacks(layoutTask);
		this.handler.postAtTime(layoutTask, SystemClock.uptimeMillis() + 500);
		this.setChildrenDrawingOrderEnabled(true);
		DisplayMetrics metrics = new DisplayMetrics();  
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    densityDpi = metrics.densityDpi;
	    density = metrics.density;
	    imageLoader = new ImageLoader(context);
	}
	

	public TXDragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		densityDpi = getResources().getDisplayMetrics().densityDpi;
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	public void addView(View v) {
		// Each child gets a matching positions entry so indices stay aligned.
		super.addView(v);
		positions.add(-1);
	}

	/**
	 * Walks cells of itemSize separated by itemSpacing, after one leading spacing; a point in a
	 * gap or at or before the first edge gives -1.
	 */
	protected int columnAt(int x) {
		int left = x - itemSpacing;
		int col = 0;

		while (left > 0) {
			if (left < itemSize) {
				return col;
			} else {
				left -= itemSize + itemSpacing;
				col += 1;
			}
		}

		return -1;
	}

	/**
	 * Probes a quarter item either side of the finger, so a target exists only near a boundary
	 * between cells; the right cell is the insertion point, or the slot after the left cell when
	 * the right probe misses; slots after dragIndex drop by one because removing the dragged item
	 * shifts them, e.g. dragging 0 with the right probe on 3 gives 2.
	 */
	protected int targetIndexAt(int x, int y) {
		if (columnAt(scrollY + y) == -1)
			return -1;

		int leftSide = positionAt(x - itemSize / 4, y);
		int rightSide = positionAt(x + itemSize / 4, y);

		if (leftSide != -1 || rightSide != -1) {
			if (leftSide != rightSide) {
				int target = rightSide > -1 ? rightSide : (leftSide > -1 ? leftSide + 1	: -1);
				return dragIndex < target ? target - 1 : target;
			}
		}

		return -1;
	}

	protected void initListeners() {
		this.setOnTouchListener(this);
		// super is used because this class's setOnClickListener only stores the user's listener.
		super.setOnClickListener(this);
		this.setOnLongClickListener(this);
	}

	/**
	 * Top-left of a slot, e.g. index 4 in 3 columns with size 70 and spacing 10 is column 1, row
	 * 1, giving (90, 90 - scrollY).
	 */
	protected Point pointOf(int index) {
		int column = index % columns;
		int row = index / columns;
		return new Point(itemSpacing + column * (itemSize + itemSpacing),
				itemSpacing + row * (itemSize + itemSpacing) - scrollY);
	}

	/**
	 * Lays the child out at 1.5 times size centred on its slot, then scales from 0.667, which
	 * matches the normal size, up to full while fading to half alpha; fillAfter keeps that look
	 * until release clears it.
	 */
	protected void startDragAnimation() {
		View dragItem = getChildAt(dragIndex);

		int centerX = pointOf(dragIndex).x + itemSize / 2;
		int centerY = pointOf(dragIndex).y + itemSize / 2;

		int left = centerX - (itemSize * 3 / 4);
		int top = centerY - (itemSize * 3 / 4);

		dragItem.layout(left, top, left + itemSize * 3 / 2, top + itemSize
				* 3 / 2);

		AnimationSet anim = new AnimationSet(true);
		ScaleAnimation scaleAnim = new ScaleAnimation((float) 0.667, 1, (float) 0.667,
				1, itemSize * 3 / 4, itemSize * 3 / 4);
		scaleAnim.setDuration(ANIMATION_DURATION_MS);

		AlphaAnimation alphaAnim = new AlphaAnimation(1, 0.5f);
		alphaAnim.setDuration(ANIMATION_DURATION_MS);

		anim.addAnimation(scaleAnim);
		anim.addAnimation(alphaAnim);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);

		dragItem.clearAnimation();
		dragItem.startAnimation(anim);
	}

	protected void commitDrag() {
		// Dropping onto the add tile cancels the move: shift animations and positions are reset,
		// the dragged child returns to its slot and dragCallback is not called.
		if (items.get(targetIndex).equals(DEFAULT_ITEM)) {
			for (int i = 0; i < this.getChildCount(); i++) {
				this.getChildAt(i).clearAnimation();
				positions.set(i, -1);
			}
			Point dropPos = pointOf(dragIndex);
			this.getChildAt(dragIndex).layout(dropPos.x, dropPos.y, dropPos.x + itemSize, dropPos.y + itemSize);
			return;
		}
		
		if (dragCallback != null) {
			// Notified before the children are reordered.
			dragCallback.move(dragIndex, targetIndex);
		}

		List<View> views = new ArrayList<View>();
		for (int i = 0; i < this.getChildCount(); i++) {
			this.getChildAt(i).clearAnimation();
			views.add(this.getChildAt(i));
		}
		this.removeAllViews();

		// Moves the dragged view by adjacent swaps so every view in between shifts one slot, e.g.
		// dragIndex 1 to target 3 swaps 1 with 2, then 2 with 3; a target equal to the size
		// appends instead.
		while (dragIndex != targetIndex) {
			if (targetIndex == views.size()) {
				views.add(views.remove(dragIndex));
				dragIndex = targetIndex;
			} else if (dragIndex < targetIndex) {
				Collections.swap(views, dragIndex, dragIndex + 1);
				dragIndex += 1;
			} else if (dragIndex > targetIndex) {
				Collections.swap(views, dragIndex, dragIndex - 1);
				dragIndex -= 1;
			}
		}

		for (int i = 0; i < views.size(); i++) {
			positions.set(i, -1);
			this.addView(views.get(i));
		}

		// Called directly so the new order is laid out at once.
		this.onLayout(true, this.getLeft(), this.getTop(), this.getRight(),
				this.getBottom());
	}

	/**
	 * For hover slot h, items between the drag origin and h move one slot toward the origin, e.g.
	 * dragIndex 1 and h 3 moves items 2 and 3 to 1 and 2; items outside that span go back to their
	 * own index.
	 */
	protected void shiftItems(int hoverPosition) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			String item = items.get(i);
			// The dragged item follows the finger and the add tile never moves.
			if (i == dragIndex || item.equals(DEFAULT_ITEM)) {
				continue;
			}

			int newPos = i;

			if (dragIndex < hoverPosition && i >= dragIndex + 1 && i <= hoverPosition) {
				newPos -= 1;
			} else if (hoverPosition < dragIndex && i >= hoverPosition	&& i < dragIndex) {
				newPos += 1;
			}

			int oldPos = i;
			// Starting from the slot recorded by an earlier shift makes the animation begin where
			// the child currently appears.
			if (positions.get(i) != -1) {
				oldPos = positions.get(i);
			}

			if (oldPos == newPos) {
				continue;
			}

			Point oldXY = pointOf(oldPos);
			Point newXY = pointOf(newPos);

			// Offsets are relative to the child's laid-out position because TranslateAnimation
			// works in the view's own coordinates.
			Point oldOffset = new Point(oldXY.x - child.getLeft(), oldXY.y	- child.getTop());
			Point newOffset = new Point(newXY.x - child.getLeft(), newXY.y	- child.getTop());

			TranslateAnimation translate = new TranslateAnimation(
					Animation.ABSOLUTE, oldOffset.x, Animation.ABSOLUTE,
					newOffset.x, Animation.ABSOLUTE, oldOffset.y,
					Animation.ABSOLUTE, newOffset.y);
			translate.setDuration(ANIMATION_DURATION_MS);
			translate.setFillEnabled(true);
			translate.setFillAfter(true);
			child.clearAnimation();
			child.startAnimation(translate);

			positions.set(i, newPos);
		}
	}

	public void resetScroll() {
		scrollY = 0;
	}

	public void scrollToBottom() {
		// clampScroll then limits this to maxScroll plus half the height.
		scrollY = Integer.MAX_VALUE;
		clampScroll();
	}

	/**
	 * Hard limits sit half the height beyond either end; inside that overshoot, values within 3 px
	 * snap to the edge and, when not touching, the overshoot shrinks by a third per call, e.g. -30
	 * becomes -20.
	 */
	protected void clampScroll() {
		int stretch = 3, overreach = getHeight() / 2;
		int max = maxScroll();
		max = Math.max(max, 0);

		if (scrollY < -overreach) {
			scrollY = -overreach;
			dragOffset = 0;
		} else if (scrollY > max + overreach) {
			scrollY = max + overreach;
			dragOffset = 0;
		} else if (scrollY < 0) {
			if (scrollY >= -stretch) {
				scrollY = 0;
			} else if (!touching) {
				scrollY -= scrollY / stretch;
			}
		} else if (scrollY > max) {
			if (scrollY <= max + stretch) {
				scrollY = max;
			} else if (!touching) {
				scrollY += (max - scrollY) / stretch;
			}
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Draws the dragged child last so it stays above the others: the final slot goes to
		// dragIndex and indices from dragIndex on move up by one.
		if (dragIndex == -1) {
			return i;
		} else if (i == childCount - 1) {
			return dragIndex;
		} else if (i >= dragIndex) {
			return i + 1;
		}

		return i;
	}

	protected int maxScroll() {
		// e.g. 7 children in 3 columns give 3 rows, so 210 + 40 - height; a negative result means
		// no scrolling, which clampScroll treats as 0.
		int rows = (int) Math.ceil((double) getChildCount() / columns);
		int max = rows * itemSize + (rows + 1) * itemSpacing - getHeight();
		return max;
	}

	public int touchedPosition() {
		return positionAt(touchX, touchY);
	}

	@Override
	public void onClick(View view) {
		if (!clickEnabled)
			return;

		if (userClickListener != null) {
			userClickListener.onClick(view);
		}
		// Reports the child under the last touch and its row, computed as index divided by
		// columns.
		if(dragListener!=null&&touchedPosition()!=-1){
			dragListener.onItemPicked(null, getChildAt(touchedPosition()), touchedPosition(), touchedPosition() / columns);
		}
	}

	protected Runnable layoutTask = new DragGridScrollRunner(this);

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Columns grow with width in dp: from maxColumns, one more past 280 dp, another past 520,
		// another past 800, each step 40 dp wider; e.g. 360 dp with the default gives 4.
		float pxWidth = (right - left);
		float dpWidth = (pxWidth) / 
					(densityDpi/(float)DisplayMetrics.DENSITY_DEFAULT);

		int newColumns = this.maxColumns;
		float temp = dpWidth - 280;
		int i = 0, increment = 240;
		while (temp > 0) {
			newColumns += 1;
			temp -= increment += i == 0 ? 0 : 40;
			i += 1;
		}

		columns = newColumns;

		// Cell size and spacing stay at 70 and 10 dp regardless of width.
		itemSize = (int) (70 * density);
		itemSpacing = (int) (10 * density);

		for (int i1 = 0; i1 < this.getChildCount(); i1++) {
			// The dragged child is left where onTouch placed it under the finger.
			if (i1 != dragIndex) {
				Point p = pointOf(i1);
				this.getChildAt(i1).layout(p.x, p.y, p.x + itemSize, p.y + itemSize);
			}
		}
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning true swallows the long press so no click follows it.
		if (!clickEnabled || !dragEnabled) {
			return true;
		}

		// Uses the point stored by the last ACTION_DOWN or ACTION_MOVE; an empty point or the add
		// tile returns false.
		int pos = touchedPosition();
		if (pos != -1) {
			dragIndex = pos;

			String item = items.get(dragIndex);
			if (!item.equals(DEFAULT_ITEM)) {
				startDragAnimation();
				if(scrollView!=null){
					// Stops the enclosing ScrollView from taking the following move events.
					scrollView.requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The mask strips the pointer index bits so multi-touch events match these cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
	            clickEnabled = true;
	            touchX = (int) event.getX();
	            touchY = (int) event.getY();
	            touching = true;
	            break;
	
	        case MotionEvent.ACTION_MOVE:
	            int currentY = (int) event.getY();
	            int deltaY = touchY - currentY;
	
	            if (dragIndex != -1) {
	                int x = (int) event.getX(), y = (int) event.getY();
	                // Centres the 1.5 times enlarged child on the finger.
	                int left = x - itemSize * 3 / 4, top = y - itemSize * 3 / 4;
	                this.getChildAt(dragIndex).layout(left, top, left + itemSize
	                        * 3 / 2, top + itemSize * 3 / 2);
	
	                int target = targetIndexAt(x, y);
	
	                // Neighbours are re-animated only when the slot changes, not on every move.
	                if (targetIndex != target && target != -1) {
	                    shiftItems(target);
	                    targetIndex = target;
	                }
	            }
	
	            touchX = (int) event.getX();
	            touchY = (int) event.getY();
	            dragOffset = deltaY;
	            break;
	
	        case MotionEvent.ACTION_UP:
	            if (dragIndex != -1) {
	                View dragChild = this.getChildAt(dragIndex);
	                // Without a target the child returns to its own slot.
	                if (targetIndex != -1) {
	                    commitDrag();
	                } else {
	                    Point dropPos = pointOf(dragIndex);
	                    dragChild.layout(dropPos.x, dropPos.y, dropPos.x + itemSize, dropPos.y + itemSize);
	                }
	
	                dragChild.clearAnimation();
	                if (dragChild instanceof ImageView) {
	                    ImageView dragImg = (ImageView) dragChild;
	                    // Resets the image to full opacity after the drag.
	                    dragImg.setAlpha(255);
	                }
	
	                dragIndex = targetIndex = -1;
	            }
	
	            touching = false;
	            break;
		}

		// Consumes events only while a drag is active, so otherwise the click and long-click
		// handlers still run.
		return this.dragIndex != -1;
	}

	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
		// Keeps positions the same length as the children.
		positions.remove(index);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The grid stays registered as the real click listener and forwards to this one in
		// onClick.
		this.userClickListener = listener;
	}

}
