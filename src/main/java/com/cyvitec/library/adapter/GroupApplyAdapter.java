/*
 * Backs a list of applicants in which each row shows a user's avatar, nickname, school, two group
 * counts and a gender icon, plus an optional action area whose content depends on the user's
 * request status. getView reuses rows through a GroupApplyViewHolder stored as the view's tag,
 * then rebinds every field from the user at that position. The accept and reject buttons get
 * per-position listeners that call the GroupApplyActionListener set through setActionListener, and
 * the avatar opens an image previewer. The user list must be non-null whenever the list is drawn,
 * because getCount reads its size directly.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：申请列表显示adapter
 *
 */
public class GroupApplyAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;

	/** 是否显示操作区 --同意，拒绝等 */
	private Boolean showActions;

	/** 申请人列表 */
	private List<TXUser> users;
	
	private ImageLoader imageLoader;
	
	/**操作按钮监听器，不显示操作按钮的话不需要设置*/
	GroupApplyActionListener actionListener;
	/**
	 * Scratch value overwritten from each user in getView; the initial 2 is the same value the
	 * unknown-gender case uses.
	 */
	private int gender = 2;
	private LayoutInflater inflater;

	/**
	 * Until this is set, clicks on the accept and reject buttons are ignored by their listeners.
	 */
	public void setActionListener(GroupApplyActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Starts with an empty list, so getCount returns 0 until users are supplied.
	 */
	public GroupApplyAdapter(Context context, Boolean showActions) {
		this.context = context;
		this.showActions = showActions;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users=new ArrayList<TXUser>();
		this.imageLoader = new ImageLoader(this.context);
	}

	/**
	 * Stores the caller's list as given, with no null check, so a null list makes getCount throw.
	 */
	public GroupApplyAdapter(Context context, Boolean showActions,
			List<TXUser> users) {
		this.context = context;
		this.showActions = showActions;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.imageLoader = new ImageLoader(this.context);
	}

	/**
	 * Unlike updateUsers, this keeps a null list as given. Neither setter notifies the adapter, so
	 * callers must call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setUsers(List<TXUser> users) {
		this.users = users;
	}
	/**
	 * A null argument is replaced with an empty list, so the list shows no rows instead of
	 * throwing.
	 */
	public void updateUsers(List<TXUser> users){
		this.users=users;
		if (this.users==null) {
			this.users=new ArrayList<TXUser>();
		}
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
		// Uses the user's own id as the row id rather than the position.
		return this.users.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXUser user = this.users.get(position);
		GroupApplyViewHolder holder = null;
		// Child views are looked up only once, when the row is first inflated, and are cached on
		// the tag; recycled rows skip the lookups.
		if (convertView == null) {
			// load the layout
			convertView = inflater.inflate(
					LayoutIds.layout_group_related_apply_listitem, null);
			// init holder
			holder = new GroupApplyViewHolder(this);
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
			// right
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(ResourceIds.llright);
			holder.acceptButton = (Button) convertView
					.findViewById(ResourceIds.confirm);
			holder.rejectButton = (Button) convertView
					.findViewById(ResourceIds.negative);
			holder.negatedView = (TextView) convertView
					.findViewById(ResourceIds.negated);
			convertView.setTag(holder);
		} else {
			holder = (GroupApplyViewHolder) convertView.getTag();
		}

		// Every field is reset on each call because a recycled row still holds the previous user's
		// values.
		imageLoader.displayWithSize(holder.avatarView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		holder.avatarView.setClickable(true);
		// A new listener is created on each bind so that it captures this row's user, replacing
		// the listener from the row's previous use.
		holder.avatarView.setOnClickListener(new GroupApplyAvatarListener(this,user));
		holder.nameView.setText(user.getNickName());
		// Concatenating with an empty string turns the int count into text; an int passed directly
		// to setText would be read as a string resource id.
		holder.groupNoView.setText("" + user.getJoinedGroupCount());
		holder.activityNoView
				.setText("" + user.getFollowedGroupCount());
		holder.schoolView.setText(user.getSchoolName());
		
		gender = user
				.getGender();
		// Gender 0, 1 and 2 select the man, woman and unknown icons on blue, red and grey
		// backgrounds; any other value leaves the gender view as it already was.
		switch (gender) {
		case 0:
			holder.genderView.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_man));
			holder.genderView
					.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_blue));
			break;
		case 1:
			holder.genderView.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_woman));
			holder.genderView
					.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_red));
			break;
		case 2:
			holder.genderView.setImageDrawable(context.getResources().getDrawable(DrawableIds.sex_unknown));
			holder.genderView
					.setBackgroundColor(context.getResources().getColor(ColorResources.user_profile_grey));
			break;
		default:
			break;
		}

		// showActions is unboxed here, so it must be non-null. When it is false, the whole right
		// area is hidden for every row, whatever the request status.
		if (this.showActions==false) {
			holder.rightLayout.setVisibility(View.GONE);
		} else {
			// Request status 0 shows both buttons, status 2 hides them and shows the negated label
			// instead, and any other status hides the right area.
			switch (user.getRequestStatus()) {
			case 0:
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.rejectButton.setVisibility(View.VISIBLE);
				holder.negatedView.setVisibility(View.GONE);
				// The listeners carry the position rather than the user, so onAccept and onReject
				// receive an index into the adapter's current list.
				holder.acceptButton
						.setOnClickListener(new ApplyAcceptListener(this,position));
				holder.rejectButton
						.setOnClickListener(new ApplyRejectListener(this,position));

				break;
			case 2: {
				holder.rightLayout
						.setVisibility(View.VISIBLE);
				holder.acceptButton
						.setVisibility(View.GONE);
				holder.rejectButton
						.setVisibility(View.GONE);
				holder.negatedView
						.setVisibility(View.VISIBLE);
				// Only this status sets the row background; the other branches leave the
				// background the view already had.
				convertView.setBackgroundColor(context.getResources().getColor(ColorResources.white));
			}

				break;
			default:
				holder.rightLayout.setVisibility(View.GONE);
				break;
			}

		}

		return convertView;
	}
}
