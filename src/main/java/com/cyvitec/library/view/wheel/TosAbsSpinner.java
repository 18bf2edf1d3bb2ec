package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Adapter view over a SpinnerAdapter that keeps item views by position (SpinnerViewRecycler) and
 * measures itself from the selected item view.
 */
public abstract class TosAbsSpinner extends TosAdapterView<SpinnerAdapter> {

	SpinnerAdapter adapter;
	int heightMeasureSpec;
	int widthMeasureSpec;
	final SpinnerViewRecycler recycler = new SpinnerViewRecycler(this);
	private AdapterDataObserver dataSetObserver;

	public TosAbsSpinner(Context context) {
		super(context);
	}

	public TosAbsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TosAbsSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The first item is selected once the adapter has items.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (this.adapter != null && dataSetObserver != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		resetList();
		this.adapter = adapter;
		if (adapter != null) {
			oldItemCount = itemCount;
			itemCount = adapter.getCount();
			dataSetObserver = new AdapterDataObserver(this);
			adapter.registerDataSetObserver(dataSetObserver);
			int position = itemCount > 0 ? 0 : INVALID_POSITION;
			setSelectedPositionInt(position);
			setNextSelectedPositionInt(position);
		} else {
			itemCount = 0;
		}
		checkFocus();
		checkSelectionChanged();
		requestLayout();
	}

	/**
	 * Drops every child and the selection.
	 */
	void resetList() {
		dataChanged = false;
		needSync = false;
		removeAllViewsInLayout();
		selectedPosition = INVALID_POSITION;
		selectedRowId = INVALID_ROW_ID;
		nextSelectedPosition = INVALID_POSITION;
		nextSelectedRowId = INVALID_ROW_ID;
		invalidate();
	}

	/**
	 * Re-declared so SpinnerViewRecycler can drop the views it holds.
	 */
	@Override
	protected void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}

	@Override
	public View getSelectedView() {
		if (itemCount > 0 && selectedPosition >= 0) {
			return getChildAt(selectedPosition - firstPosition);
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			handleDataChanged();
		}
		int preferredHeight = getPaddingTop() + getPaddingBottom();
		int preferredWidth = getPaddingLeft() + getPaddingRight();
		int position = getSelectedItemPosition();
		if (position >= 0 && adapter != null && position < adapter.getCount()) {
			View view = recycler.peekView(position);
			if (view == null) {
				view = adapter.getView(position, null, this);
				recycler.put(position, view);
			}
			if (view.getLayoutParams() == null) {
				blockLayoutRequests = true;
				view.setLayoutParams(generateDefaultLayoutParams());
				blockLayoutRequests = false;
			}
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
			preferredHeight += view.getMeasuredHeight();
			preferredWidth += view.getMeasuredWidth();
		}
		preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
		preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec),
				resolveSize(preferredHeight, heightMeasureSpec));
		this.heightMeasureSpec = heightMeasureSpec;
		this.widthMeasureSpec = widthMeasureSpec;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
