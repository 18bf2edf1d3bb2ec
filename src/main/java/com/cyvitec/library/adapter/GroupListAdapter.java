/*
 * Adapter that shows each group as one row holding its name, inflating a row only when none is
 * offered for reuse.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.model.TXGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private List<TXGroup> groups = new ArrayList<TXGroup>();
	private Context context;
	
	public GroupListAdapter(Context context) {
		this.context = context;
	}

	public void setGroups(List<TXGroup> groups) {
		// A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
		// list is kept as given and no redraw is requested.
		if (groups == null) {
			this.groups = new ArrayList<TXGroup>();
		} else {
			this.groups = groups;
		}
	}
	
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the group, so callers read groups from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXGroup group = groups.get(position);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_groups_list_item, null);
		}
		
		TextView nameView = (TextView)convertView.findViewById(R.id.groups_item_name);
		nameView.setText(group.getName());
		
		return convertView;
	}
}
