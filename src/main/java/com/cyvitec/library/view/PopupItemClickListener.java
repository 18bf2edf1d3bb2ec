/*
 * Handles taps on popup rows. It closes the popup, optionally moves the single selection mark to
 * the tapped item, and then reports the choice to the popup's listener.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

class PopupItemClickListener implements AdapterView.OnItemClickListener
{
	final TitlePopupWindow popup;

	PopupItemClickListener(TitlePopupWindow popupWindow)
	  {
	    this.popup = popupWindow;
	  }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Dismissing first means the window closes even when no listener is set.
		this.popup.dismiss();
		// The position indexes popup.items, which is the same list the adapter serves rows from.
		PopupItem item = (PopupItem)this.popup.items.get(position);
		if (this.popup.transparentSelector)
		{
			// only the clicked item stays marked as selected
			Iterator iter = this.popup.items.iterator();
		    while (iter.hasNext())
		    {
		    	PopupItem popupItem = (PopupItem)iter.next();
		    	if (popupItem == item)
		    		popupItem.selected = true;
		    	else
		    		popupItem.selected = false;
		    }
		    if (this.popup.adapter != null)
		    	this.popup.adapter.notifyDataSetChanged();
		}
		if (this.popup.listener != null)
			this.popup.listener.onPopupItemSelected(item, position);
	}
}
