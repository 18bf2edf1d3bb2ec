/*
 * Backs a member list whose rows show the avatar, nickname, school, joined and followed group
 * counts and a gender icon. It uses the same child view ids as the applicant list but has no
 * action buttons. getView inflates a row once, caches its child views in a GroupMemberViewHolder
 * tag, and on every call rebinds all fields from the user at that position. Clicking the avatar
 * starts the image previewer through MemberAvatarClickListener, which reads this adapter's
 * context.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter {
	private List<TXUser> users;
	Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	/**
	 * Scratch value overwritten from each user in getView; its initial 2 is the value the unknown
	 * case matches.
	 */
	private int gender=2;
	
	/**
	 * Starts with an empty list, so getCount is 0 before setUsers is called.
	 */
	public GroupMemberListAdapter(Context context) {
		this.context = context;
		this.users=new ArrayList<TXUser>();
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = new ImageLoader(this.context);
	}
	/**
	 * Stores the list as given, with no null check and no change notification; a null list makes
	 * getCount throw.
	 */
	public void setUsers(List<TXUser> users){
		this.users=users;
	}
	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the user's id, not the position.
		return this.users.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXUser user = this.users.get(position);
		GroupMemberViewHolder holder = null;
		if (convertView == null) {
			// load the layout
			convertView = this.inflater.inflate(
					LayoutIds.layout_group_related_member_listitem, null);
			// init holder
			holder = new GroupMemberViewHolder(this);
			holder.avatarView = (ImageView) convertView
					.findViewById(ResourceIds.headerImg);
			holder.genderView = (ImageView) convertView
					.findViewById(ResourceIds.sex);
			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.TVName);
			holder.schoolView = (TextView) convertView
					.findViewById(ResourceIds.TVschool);
			holder.groupNoView = (TextView) convertView
					.findViewById(ResourceIds.joinGroupNo);
			holder.activityNoView = (TextView) convertView
					.findViewById(ResourceIds.joinActivityNo);
			convertView.setTag(holder);
		} else {
			holder = (GroupMemberViewHolder) convertView.getTag();
		}

		imageLoader.displayWithSize(holder.avatarView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		holder.nameView.setText(user.getNickName());
		// Concatenating with an empty string turns the counts into text; an int passed to setText
		// is taken as a string resource id.
		holder.groupNoView.setText("" + user.getJoinedGroupCount());
		holder.activityNoView
				.setText("" + user.getFollowedGroupCount());
		holder.schoolView.setText(user.getSchoolName());
		gender = user
				.getGender();
		// Values 0, 1 and 2 map to the man, woman and unknown icons on blue, red and grey
		// backgrounds; any other value leaves the view unchanged.
		switch (gender) {
		case 0:
			holder.genderView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.sex_man));
			holder.genderView
					.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_blue));
			break;
		case 1:
			holder.genderView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.sex_woman));
			holder.genderView
					.setBackgroundColor(this.context.getResources().getColor(ColorResources.user_profile_red));
			break;
		case 2:
			holder.genderView.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.sex_unknown));
			holder.genderView
					.setBackgroundColor(this.context.getResources().getColor(ColorResources.user_profile_grey));
			break;
		default:
			break;
		}
		holder.avatarView.setClickable(true);
		// A new listener is bound on every call, so a recycled row's avatar opens the current user
		// rather than the one it showed before.
		holder.avatarView.setOnClickListener(new MemberAvatarClickListener(this,user));
		return convertView;
	}
}
