package com.cyvitec.library.view.wheel;

import android.view.View;

/**
 * 点击item listener
 * 
 */
public interface OnItemClickListener {
	/**
	 * Callback method to be invoked when an item in this TosAdapterView has
	 * been clicked.
	 * 
	 * @param parent
	 *            The TosAdapterView where the click happened.
	 * @param view
	 *            The view within the TosAdapterView that was clicked
	 * @param position
	 *            The position of the view in the adapter.
	 * @param id
	 *            The row id of the item that was clicked.
	 */
	void onItemClick(TosAdapterView<?> parent, View view, int position, long id);
}
