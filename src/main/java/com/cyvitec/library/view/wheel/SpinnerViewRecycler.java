/*
 * Stores detached views keyed by adapter position. takeView removes and returns the stored view,
 * or null if there is none. peekView returns the view without removing it. clearAll detaches every
 * stored view from the spinner before emptying the map.
 */
package com.cyvitec.library.view.wheel;

import android.util.SparseArray;
import android.view.View;

class SpinnerViewRecycler {

	private SparseArray<View> views;

	final TosAbsSpinner spinner;

	SpinnerViewRecycler(TosAbsSpinner tosAbsSpinner) {
		this.spinner = tosAbsSpinner;
		views = new SparseArray<View>();
	}

	View takeView(int position) {
		View result = views.get(position);
		if (result != null) {
			views.delete(position);
		}
		return result;
	}

	void clearAll() {
		SparseArray<View> views = this.views;
		final int count = views.size();
		for (int i = 0; i < count; i++) {
			final View view = views.valueAt(i);
			if (view != null) {
				spinner.removeDetachedView(view, true);
			}
		}
		views.clear();
	}

	public void put(int position, View v) {
		views.put(position, v);
	}

	View peekView(int position) {
		return views.get(position);
	}
}
