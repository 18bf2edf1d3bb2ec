/*
 * Callback receiving the chosen popup item together with its position in the list.
 */
package com.cyvitec.library.view;

public abstract interface OnPopupItemSelectListener
{
	 public abstract void onPopupItemSelected(final PopupItem item, final int position);
}
