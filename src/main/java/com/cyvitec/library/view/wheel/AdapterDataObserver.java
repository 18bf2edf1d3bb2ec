/*
 * Keeps a TosAdapterView's item counts and selection fields in step with adapter notifications,
 * then rechecks focus and requests a layout. onInvalidated zeroes the count and clears the
 * selection, saving instance state first when IDs are stable; onChanged restores that snapshot if
 * the data comes back.
 */
package com.cyvitec.library.view.wheel;

import android.database.DataSetObserver;
import android.os.Parcelable;

class AdapterDataObserver extends DataSetObserver {
	final TosAdapterView adapterView;
	
	AdapterDataObserver(TosAdapterView adapterView) {
        this.adapterView = adapterView;
	}

	/**
	 * Snapshot taken only in onInvalidated when the adapter has stable IDs; it is dropped once
	 * restored or by clearSavedState.
	 */
	private Parcelable savedState = null;

    public void clearSavedState() {
        savedState = null;
    }

    @Override
    public void onChanged() {
    	adapterView.dataChanged = true;
    	adapterView.oldItemCount = adapterView.itemCount;
    	adapterView.itemCount = adapterView.getAdapter().getCount();

        // Detect the case where a cursor that was previously invalidated has
        // been repopulated with new data.
        if (adapterView.getAdapter().hasStableIds() && savedState != null
                && adapterView.oldItemCount == 0 && adapterView.itemCount > 0) {
        	// For example, onInvalidated set itemCount to 0 and a requery then yields 5 rows:
        	// oldItemCount is 0 and itemCount is 5, so the snapshot is applied once and then
        	// dropped.
        	adapterView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
        	adapterView.rememberSyncState();
        }

        adapterView.checkFocus();

        // Re-layout in case something changed
        adapterView.requestLayout();
    }

    @Override
    public void onInvalidated() {
    	adapterView.dataChanged = true;

        if (adapterView.getAdapter().hasStableIds()) {
            // Remember the current state
            savedState = adapterView.onSaveInstanceState();
        }

        // Data is invalid so we should reset our state
    	adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = 0;
        adapterView.selectedPosition = -1;
        adapterView.selectedRowId = Long.MIN_VALUE;
        adapterView.nextSelectedPosition = -1;
        adapterView.nextSelectedRowId = Long.MIN_VALUE;
        adapterView.needSync = false;

        adapterView.checkSelectionChanged();
        adapterView.checkFocus();
        adapterView.requestLayout();
    }

}
