package com.cyvitec.library.view.wheel;

import android.view.View;

/**
 * Listener for selection on a TosAdapterView. onItemSelected gives the new item, and
 * onNothingSelected runs when no item is selected.
 */
public interface OnItemSelectedListener {

	/**
	 * Callback method to be invoked when an item in this view has been
	 * selected.
	 * 
	 * @param parent
	 *            The TosAdapterView where the selection happened
	 * @param view
	 *            The view within the TosAdapterView that was selected
	 * @param position
	 *            The position of the view in the adapter
	 * @param id
	 *            The row id of the item that is selected
	 */
	void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

	/**
	 * Callback method invoked when a selection has been removed from this view.
	 * 
	 * @param parent
	 *            The TosAdapterView that now contains no selected item.
	 */
	void onNothingSelected(TosAdapterView<?> parent);

}
