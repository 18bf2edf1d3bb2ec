/*
 * Callback that receives a new position as an int.
 */
package com.cyvitec.library.view;

public interface PositionListener {
	public void onPositionChanged(int pos);
}
