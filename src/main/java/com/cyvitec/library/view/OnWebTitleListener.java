/*
 * Callback receiving a page title string once the web content reports it.
 */
package com.cyvitec.library.view;

public abstract interface OnWebTitleListener 
{
	public abstract void onTitleReceived(String title);
}
