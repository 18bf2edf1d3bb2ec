/*
 * Callback reporting a switch button and its new checked state to listeners.
 */
package com.cyvitec.library.view;

public abstract interface OnSwitchCheckedListener
{
	public abstract void onCheckedChanged(TXSwitchButton button, boolean isChecked);
}
