/*
 * Touch listener for the switch button that never consumes events, returning false so normal
 * handling proceeds.
 */
package com.cyvitec.library.view;

import android.view.MotionEvent;
import android.view.View;

class SwitchButtonTouchListener implements View.OnTouchListener
{
	final TXSwitchButton switchButton;

	SwitchButtonTouchListener(TXSwitchButton button)
	{
	    this.switchButton = button;
	  }

	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
