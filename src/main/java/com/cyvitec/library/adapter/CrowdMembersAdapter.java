/*
 * List adapter for donating members that reuses the crowd-funding row layout. setMembers copies
 * entries into an internal list and refreshes the view. getView binds the nickname, donate time,
 * donate amount and, when positive, the donation index. Each avatar loads at a square size read
 * once from a dimension resource, with the default contact icon as fallback.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXCrowdFoundingMember;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CrowdMembersAdapter extends BaseAdapter {
	private Context context;
	private int photoSize;
	private List<TXCrowdFoundingMember> members = new ArrayList<TXCrowdFoundingMember>();
	private ImageLoader imageLoader;

	public CrowdMembersAdapter(Context context) {
		this.context = context;

		imageLoader = new ImageLoader(context);

		photoSize = (int) context.getResources().getDimension(
				DimenResources.crowd_founding_item_photo_size);
	}

	/**
	 * A null list empties the adapter; the caller's list is copied, not kept.
	 */
	public void setMembers(List<TXCrowdFoundingMember> list) {
		members.clear();
		if (list != null) {
			members.addAll(list);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrowdMemberViewHolder viewHolder;
		// The holder is built once per inflated row and kept in its tag; the ResourceIds.index
		// view is looked up in the same layout the crowd-funding adapter inflates.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.layout_crowd_founding_list_item, null);

			viewHolder = new CrowdMemberViewHolder(this);
			viewHolder.name = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_name);
			viewHolder.time = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_time);
			viewHolder.coins = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_coins);
			viewHolder.photo = (ImageView) convertView
					.findViewById(ResourceIds.crowd_founding_item_photo);
			viewHolder.index = (TextView) convertView.findViewById(ResourceIds.index);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CrowdMemberViewHolder) convertView.getTag();
		}

		TXCrowdFoundingMember member = members.get(position);
		viewHolder.name.setText(member.getNickName());
		viewHolder.time.setText(member.getDonateTime());
		viewHolder.coins.setText(new StringBuilder().append(member.getDonateAmount()).toString());
		
		// Only a positive index is shown, e.g. 3 displays "3" while 0 or a negative value hides
		// the view; the else branch matters because rows are recycled.
		if(member.getDonateIndex() > 0){
			viewHolder.index.setVisibility(View.VISIBLE);
			viewHolder.index.setText(new StringBuilder().append(member.getDonateIndex()).toString());
		} else {
			viewHolder.index.setVisibility(View.GONE);
		}
		
		imageLoader.displayWithSize(viewHolder.photo, member.getThumbnailId(),
				DrawableIds.contact_friend_default_icon, photoSize, photoSize);

		return convertView;
	}
}
