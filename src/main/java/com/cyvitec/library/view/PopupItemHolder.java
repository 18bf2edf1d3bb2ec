/*
 * Caches a popup row's text view so that recycled rows skip the view lookup.
 */
package com.cyvitec.library.view;

import android.widget.TextView;

class PopupItemHolder
{
	final PopupMenuAdapter adapter;
	TextView textView;

	PopupItemHolder(PopupMenuAdapter menuAdapter)
	{
	    this.adapter = menuAdapter;
	}
}
