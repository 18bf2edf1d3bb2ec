/*
 * Callbacks from SwipeTouchListener: delete and comment taps on a row's revealed options, each
 * with the list, row view, position and adapter id, plus canSwipe, which lets the listener refuse
 * options for a position.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.AdapterView;

public interface ItemActionListener{
	public void onDeleteClicked(AdapterView<?> adapter, View view, int position, long id,
			boolean black);
	public void onCommentClicked(AdapterView<?> adapter, View view, int position, long id,
			boolean black);
	public boolean canSwipe(int position);
}
