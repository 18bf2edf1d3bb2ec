/*
 * Serves the popup's items list as rows, reading the TitlePopupWindow's items, context and
 * transparentSelector fields directly. Changes to that list therefore show only after
 * notifyDataSetChanged.
 */
package com.cyvitec.library.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

class PopupMenuAdapter extends BaseAdapter
{
	final TitlePopupWindow popup;

	PopupMenuAdapter(TitlePopupWindow popupWindow)
	  {
	    this.popup = popupWindow;
	  }

	public int getCount()
	{
		return this.popup.items.size();
	}

	public Object getItem(int position)
	{
		return this.popup.items.get(position);
	}

	public long getItemId(int position)
	{
		// Ids are just positions, so they are not stable across list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		PopupItemHolder holder;
	    View view = null;				
	    // New rows are inflated once and tagged with a holder; recycled rows reuse that tag
	    // instead of looking up the text view again.
	    if (convertView == null)
	    {	
	    	view = LayoutInflater.from(this.popup.context).inflate(LayoutIds.title_popup_item, null);
	    	holder = new PopupItemHolder(this);
	    	holder.textView = ((TextView)view.findViewById(ResourceIds.popupwindow_title));
	    	view.setTag(holder);
	    }
	    else
	    {
	    	view = convertView;
	    	holder = (PopupItemHolder)view.getTag();
	    }
	    PopupItem currentItem = (PopupItem)this.popup.items.get(position);
	    holder.textView.setText(currentItem.title);
	    // Backgrounds are set only when transparentSelector is on; otherwise the layout's own
	    // background is left as it is.
	    if (this.popup.transparentSelector)
	    {
	    	if (currentItem.selected)
	    		holder.textView.setBackgroundResource(DrawableIds.mm_title_functionframe_pressed);
			else
				holder.textView.setBackgroundResource(DrawableIds.transparent_bg);
	    }
	    			
	    return view;
	}
}
