/*
 * Shows a flat list of section headers and items using two row layouts. TextContent entries render
 * as headers from row_section with their text. Every other entry is cast to StringItem and renders
 * from row_item with its value; both layouts write into the moment_group_name view.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.util.List;

public class GroupedListAdapter extends BaseAdapter {
	private List<AbstractCell> items;
	
	/**
	 * Stores the caller's list without copying it or calling notifyDataSetChanged. It must be set
	 * before the list view asks for a count, since a null list makes getCount throw.
	 */
	public void setItems(List<AbstractCell> items) {
		this.items = items;
	}
	
	public AbstractCell getEntry(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * getItemViewType returns only 0 or 1, both below this count, so the list hands back recycled
	 * views of the matching row type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(getEntry(position) instanceof TextContent) {
			return 1;
		} else {
			return 0;
		}
	}
	
	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		TextView tvContent;
		if (getItemViewType(position) == 0) {
			// The cast below assumes every non-TextContent entry is a StringItem. Inflating with
			// the parent but without attaching keeps the XML layout parameters.
			LinearLayout itemLayout = (LinearLayout) contentView;
			if (itemLayout == null) {
				LayoutInflater inflater = (LayoutInflater) arg2.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemLayout = (LinearLayout) inflater.inflate(LayoutIds.row_item, arg2, false);
			}
			StringItem item = (StringItem) getEntry(position);
			tvContent = (TextView) itemLayout.findViewById(ResourceIds.moment_group_name);
			tvContent.setText(item.value);
			contentView = itemLayout;
		} else {
			LinearLayout headerLayout = (LinearLayout) contentView;
			if(headerLayout == null) {
				LayoutInflater inflater = (LayoutInflater) arg2.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				headerLayout = (LinearLayout) inflater.inflate(LayoutIds.row_section, arg2, false);
			}
			TextContent header = (TextContent) getEntry(position);
			tvContent = (TextView) headerLayout.findViewById(ResourceIds.moment_group_name);
			tvContent.setText(header.text);
			contentView = headerLayout;
		}
		return contentView;
	}
}
