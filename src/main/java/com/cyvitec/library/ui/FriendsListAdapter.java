/*
 * List adapter for a TXNavigationListView that shows one row per item, each with a name and an
 * optional thumbnail. getView inflates or reuses a row and fills it by the item's exact class:
 * TXUser rows show the nickname and an avatar loaded through ImageLoader with a default icon,
 * TXGroup rows the name and a fixed group icon, and any other item the name with its thumbnail
 * hidden.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

class FriendsListAdapter extends BaseAdapter {
	final TXNavigationListView owner;
	/**
	 * setItems copies into this list rather than keeping the caller's, and a null or empty
	 * argument leaves it empty.
	 */
	List<TXBaseItem> items = new ArrayList<TXBaseItem>();

	private LayoutInflater inflater;

	FriendsListAdapter(TXNavigationListView paramTXNavigationListView,
			Context paramContext) {
		this.owner = paramTXNavigationListView;
		this.inflater = LayoutInflater.from(paramContext);
	}

	public List<TXBaseItem> getItems() {
		return items;
	}

	public void setItems(List<TXBaseItem> paramList) {
		this.items.clear();
		if (paramList == null || paramList.size() == 0) {
			notifyDataSetChanged();
		} else {
			items.addAll(paramList);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Neither getItem nor getItemId carries data; rows read their item from items by position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					LayoutIds.layout_friends_list_item,
					parent, false);
		}

		ImageView thumbnail = (ImageView) convertView.findViewById(ResourceIds.friend_thumbnail);
		TextView name = (TextView) convertView.findViewById(ResourceIds.friend_name);
		TXBaseItem item = items.get(position);
		name.setText((item.getClass() == TXUser.class) ? ((TXUser) item)
				.getNickName() : item.getName());

		thumbnail.setVisibility(View.VISIBLE);
		// Exact class checks send any subclass of TXUser or TXGroup to the branch that hides the
		// thumbnail.
		if (item.getClass() == TXGroup.class) {
			thumbnail.setImageResource(DrawableIds.group_default_icon);
		} else if (item.getClass() == TXUser.class) {
			TXUser friend = (TXUser) item;
			ImageLoader imageLoader = new ImageLoader(parent.getContext());
			imageLoader.displayWithSize(thumbnail, friend.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		}else {
			thumbnail.setVisibility(View.GONE);
		}

		return convertView;
	}
}
