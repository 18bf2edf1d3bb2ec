/*
 * Builds rows for the fragment's recentList using the friend list item layout. Each row shows the
 * entry's name and a fixed icon chosen by the entry's exact class: the group icon for TXGroup and
 * the default friend icon for anything else. convertView is reused when given, and the name and
 * icon are set on every call, so recycled rows don't keep old content.
 */
package com.cyvitec.library.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;

class GroupListAdapter extends BaseAdapter {
	final TXCyviTecFragment fragment;

	private GroupListAdapter(TXCyviTecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(
					this.fragment.getActivity()).inflate(
					LayoutIds.layout_friends_list_item, null);
		}

		ImageView st_icon_iv = (ImageView) convertView
				.findViewById(ResourceIds.friend_thumbnail);
		TextView st_name_iv = (TextView) convertView
				.findViewById(ResourceIds.friend_name);

		// Position must be a valid index of recentList, and its entry must be a TXBaseItem.
		TXBaseItem baseItem = (TXBaseItem) this.fragment.recentList
				.get(position);
		st_name_iv.setText(baseItem.getName());

		// This is an exact class comparison, so a subclass of TXGroup would get the friend icon.
		if (baseItem.getClass() == TXGroup.class) {
			st_icon_iv.setImageResource(DrawableIds.contact_group_icon);
		} else {
			st_icon_iv
					.setImageResource(DrawableIds.contact_friend_default_icon);
		}

		return convertView;
	}
}
