/*
 * Callback interface reporting a new integer index to the registered listener.
 */
package com.cyvitec.library.view;

public interface OnIndexChangeListener 
{
	public void onIndexChanged(int index);
}
