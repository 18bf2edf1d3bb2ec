/*
 * List adapter for crowd-funding entries. setMembers replaces the contents of an internal list and
 * refreshes the view. getView fills a recycled row holder with the member's nickname, time,
 * received amount, avatar and optional comment, using a special name and fallback icon for
 * reimbursement entries. Avatars load through one ImageLoader at a square size read once from a
 * dimension resource.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXCrowdFoundingMember;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CrowdFoundingAdapter extends BaseAdapter {
	private Context context;
	private int photoSize;
	private List<TXCrowdFoundingMember> members = new ArrayList<TXCrowdFoundingMember>();
	private ImageLoader imageLoader;
	
	public CrowdFoundingAdapter(Context context) {
		this.context = context;

		imageLoader = new ImageLoader(context);
		
		// getDimension returns pixels as a float, and the cast truncates, e.g. 48.75 becomes 48.
		photoSize = (int) context.getResources().getDimension(
				DimenResources.crowd_founding_item_photo_size);
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so changes made through it skip
	 * notifyDataSetChanged.
	 */
	public List<TXCrowdFoundingMember> getMembers() {
		return members;
	}

	/**
	 * Copies the given entries into the existing list rather than keeping the caller's list; a
	 * null list leaves the adapter empty.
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
		CrowdFoundingViewHolder viewHolder;
		// Each row is inflated once and its views are cached in a holder stored as the view tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					LayoutIds.layout_crowd_founding_list_item, null);

			viewHolder = new CrowdFoundingViewHolder(this);
			viewHolder.name = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_name);
			viewHolder.time = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_time);
			viewHolder.amount = (TextView) convertView
					.findViewById(ResourceIds.crowd_founding_item_coins);
			viewHolder.photo = (ImageView) convertView
					.findViewById(ResourceIds.crowd_founding_item_photo);
			viewHolder.plus = (TextView) convertView.findViewById(ResourceIds.crowd_founding_item_plus);
			viewHolder.mark = (TextView) convertView.findViewById(ResourceIds.crowd_founding_item_mark);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CrowdFoundingViewHolder) convertView.getTag();
		}

		TXCrowdFoundingMember member = members.get(position);
		// The plus view is hidden on every bind. Every other field is rewritten because a recycled
		// row still holds the previous member's values.
		viewHolder.plus.setVisibility(View.GONE);
		viewHolder.name.setText(member.getNickName());
		viewHolder.time.setText(member.getDonateTime());
		viewHolder.amount.setText(new StringBuilder().append(
				member.getReceivedAmount()).toString());

		// A user id of -10000 marks a reimbursement entry
		if(member.getUserId() == -10000){
			viewHolder.name.setText(ResourceIds2.crowd_founding_distribute_reimbursement);
			
			imageLoader.displayWithSize(viewHolder.photo, member.getThumbnailId(),
					DrawableIds.reimbursement_icon, photoSize, photoSize);
		} else {
			imageLoader.displayWithSize(viewHolder.photo, member.getThumbnailId(),
					DrawableIds.contact_friend_default_icon, photoSize, photoSize);
		}

		// The comment view is shown only for a non-empty comment and is explicitly hidden
		// otherwise, so a recycled row cannot keep another member's comment.
		if(!TextUtils.isEmpty(member.getComment())){
			viewHolder.mark.setVisibility(View.VISIBLE);
			viewHolder.mark.setText(member.getComment());
		} else {
			viewHolder.mark.setVisibility(View.GONE);
		}

		return convertView;
	}
}
