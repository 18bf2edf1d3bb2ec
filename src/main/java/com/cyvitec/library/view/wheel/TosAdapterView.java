package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 适配器容器: a ViewGroup whose children come from an Adapter, with a selected position that
 * follows the adapter's data (AdapterDataObserver) and an item-selected listener.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public static final int INVALID_POSITION = -1;
	public static final long INVALID_ROW_ID = Long.MIN_VALUE;

	/** 第一个子视图对应的位置 */
	int firstPosition = 0;
	boolean dataChanged;
	int oldItemCount;
	int itemCount;
	int selectedPosition = INVALID_POSITION;
	long selectedRowId = INVALID_ROW_ID;
	int nextSelectedPosition = INVALID_POSITION;
	long nextSelectedRowId = INVALID_ROW_ID;
	boolean needSync = false;
	int syncPosition;
	boolean inLayout = false;
	boolean blockLayoutRequests = false;

	private int oldSelectedPosition = INVALID_POSITION;
	private long oldSelectedRowId = INVALID_ROW_ID;
	private OnItemSelectedListener onItemSelectedListener;
	private SelectionSyncHandler selectionNotifier;

	public TosAdapterView(Context context) {
		super(context);
	}

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TosAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract View getSelectedView();

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public int getSelectedItemPosition() {
		return nextSelectedPosition;
	}

	public int getCount() {
		return itemCount;
	}

	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public void requestLayout() {
		if (!blockLayoutRequests) {
			super.requestLayout();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	void setSelectedPositionInt(int position) {
		selectedPosition = position;
		selectedRowId = getItemIdAtPosition(position);
	}

	void setNextSelectedPositionInt(int position) {
		nextSelectedPosition = position;
		nextSelectedRowId = getItemIdAtPosition(position);
		// Keeps the pending selection across a data change.
		if (needSync && position >= 0) {
			syncPosition = position;
		}
	}

	long getItemIdAtPosition(int position) {
		T adapter = getAdapter();
		return (adapter == null || position < 0) ? INVALID_ROW_ID : adapter.getItemId(position);
	}

	/**
	 * Keeps the current selection so the next layout after a data change can restore it.
	 */
	void rememberSyncState() {
		if (getChildCount() > 0) {
			needSync = true;
			syncPosition = selectedPosition >= 0 ? selectedPosition : firstPosition;
		}
	}

	/**
	 * An empty adapter leaves nothing to focus.
	 */
	void checkFocus() {
		T adapter = getAdapter();
		boolean empty = adapter == null || adapter.getCount() == 0;
		setFocusable(!empty);
		setFocusableInTouchMode(!empty);
	}

	/**
	 * Picks the selection again after the adapter's data changed.
	 */
	void handleDataChanged() {
		if (itemCount > 0) {
			int position = needSync ? syncPosition : selectedPosition;
			needSync = false;
			position = Math.max(0, Math.min(itemCount - 1, position));
			setNextSelectedPositionInt(position);
			setSelectedPositionInt(position);
		} else {
			needSync = false;
			selectedPosition = INVALID_POSITION;
			selectedRowId = INVALID_ROW_ID;
			nextSelectedPosition = INVALID_POSITION;
			nextSelectedRowId = INVALID_ROW_ID;
		}
		checkSelectionChanged();
	}

	void checkSelectionChanged() {
		if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId) {
			selectionChanged();
			oldSelectedPosition = selectedPosition;
			oldSelectedRowId = selectedRowId;
		}
	}

	/**
	 * During a layout the listener is called later, once the data change has been handled.
	 */
	void selectionChanged() {
		if (onItemSelectedListener != null) {
			if (inLayout || blockLayoutRequests) {
				if (selectionNotifier == null) {
					selectionNotifier = new SelectionSyncHandler(this);
				}
				selectionNotifier.post(selectionNotifier);
			} else {
				fireOnSelected();
			}
		}
	}

	void fireOnSelected() {
		if (onItemSelectedListener == null) {
			return;
		}
		int selection = getSelectedItemPosition();
		if (selection >= 0) {
			onItemSelectedListener.onItemSelected(this, getSelectedView(), selection,
					getAdapter().getItemId(selection));
		} else {
			onItemSelectedListener.onNothingSelected(this);
		}
	}
}
