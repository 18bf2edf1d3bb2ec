package com.cyvitec.library.view.wheel;

import android.view.View;

/**
 * 长按item callback
 * 
 */
public interface OnItemLongClickCallback {

	/**
	 * Callback method to be invoked when an item in this view has been
	 * clicked and held.
	 * 
	 * @param parent
	 *            The TosAdapterView where the click happened
	 * @param view
	 *            The view within the TosAdapterView that was clicked
	 * @param position
	 *            The position of the view in the list
	 * @param id
	 *            The row id of the item that was clicked
	 * 
	 * @return true if the callback consumed the long click, false otherwise.
	 */
	boolean onItemLongClick(TosAdapterView<?> parent, View view, int position, long id);
}
