/*
 * Backs a list of TXUser rows held in a single list, so, unlike the comment-based adapters, no
 * second list has to stay aligned. addUser skips a user whose id is already present and inserts
 * new ones at the top, and removeUser matches by id. Both notify, which also recomputes the
 * XListView footer unless setFooterDisabled(true) was called. Rows use the favorite layout and
 * show nickname, avatar, group counts, gender icon and school, with no time field.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

public class FollowerListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private XListView listView;
	private List<TXUser> users;
	private ImageLoader avatarLoader;
	private boolean footerDisabled = false;

	public FollowerListAdapter(Context context, XListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.avatarLoader = new ImageLoader(context);
		this.listView = listView;
	}

	/**
	 * 20 or more rows shows load_more, 1 to 19 shows nothing, and 0 shows the no-follower tip. For
	 * example, exactly 20 gives load_more.
	 */
	private void updateFooter() {
		if (getCount() >= 20 && getCount() > 0) {
			listView.setLoadMoreResult(ResourceIds2.load_more);
		} else if (getCount() < 20 && getCount() > 0) {
			listView.setLoadMoreResult(null);
		} else {
			listView.setLoadMoreResult(ResourceIds2.tip_have_not_follower);
		}
	}

	/**
	 * Iterates users without a null check, so it may only be called once the list exists.
	 */
	private boolean containsUser(TXUser user) {
		for (TXUser u : users) {
			if (u.getId() == user.getId()) {
				return true;
			}
		}
		return false;
	}

	public TXUser getUser(int position) {
		return users.get(position);
	}

	public List<TXUser> getUsers() {
		return users;
	}

	/**
	 * The list is created first because containsUser needs it. A duplicate id leaves the list
	 * unchanged but still notifies.
	 */
	public void addUser(TXUser user) {
		if (this.users == null) {
			users = new ArrayList<TXUser>();
		}

		if (!containsUser(user)) {
			users.add(0, user);
		}
		notifyDataSetChanged();
	}

	/**
	 * Has no duplicate check and sends no notification. A null users adopts newUsers by reference;
	 * a non-null users needs a non-null newUsers.
	 */
	public void appendUsers(List<TXUser> newUsers) {
		if (users != null) {
			this.users.addAll(newUsers);
		} else {
			this.users = newUsers;
		}
	}

	public void setFooterDisabled(boolean footerDisabled) {
		this.footerDisabled = footerDisabled;
	}

	public void removeUser(TXUser user) {
		if (users != null) {
			// Falls back to removing the given instance when no id matches
			TXUser target = user;
			// Matching by id lets a different TXUser instance with the same id remove the stored
			// entry.
			for (TXUser u : users) {
				if (u.getId() == user.getId()) {
					target = u;
					break;
				}
			}
			users.remove(target);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FollowerViewHolder holder = null;

		if (convertView == null) {

			convertView = inflater.inflate(
					LayoutIds.layout_moment_detail_list_favorite_item, null);

			holder = new FollowerViewHolder();
			holder.avatarView = (ImageView) convertView
					.findViewById(ResourceIds.commentHeaderImg);
			holder.nicknameView = (TextView) convertView
					.findViewById(ResourceIds.commentNicknameTxt);
			holder.followGroupView = (TextView) convertView
					.findViewById(ResourceIds.followGroupTxt);
			holder.joinGroupView = (TextView) convertView
					.findViewById(ResourceIds.joinGroupTxt);
			holder.sexView = (ImageView) convertView
					.findViewById(ResourceIds.sexImage);
			holder.schoolView = (TextView) convertView
					.findViewById(ResourceIds.schoolTxt);

			holder.avatarView
					.setOnClickListener(new FollowerAvatarClickListener(this));
			holder.nicknameView
					.setOnClickListener(new FollowerUserClickListener(this));
			holder.nicknameView.setClickable(true);
			holder.nicknameView.setMovementMethod(LinkMovementMethod
					.getInstance());

			convertView.setTag(holder);
		} else {
			holder = (FollowerViewHolder) convertView.getTag();
		}

		// The same TXUser is tagged on both the nickname and the avatar, so both listeners read a
		// user.
		TXUser user = users.get(position);

		holder.nicknameView.setTag(user);

		avatarLoader.displayWithSize(holder.avatarView,
				user.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 30, 30);
		holder.avatarView.setTag(user);

		String joinGroupStr = context.getResources().getString(
				ResourceIds2.moment_parise_list_join_group);
		String followGroupStr = context.getResources().getString(
				ResourceIds2.moment_parise_list_follow_group);

		holder.followGroupView.setText(String.format(followGroupStr,
				user.getFollowedGroupCount()));
		holder.joinGroupView.setText(String.format(joinGroupStr,
				user.getJoinedGroupCount()));

		holder.nicknameView.setText(user.getNickName());

		Drawable drawable = null;
		// Same mapping as the favorite rows: 1 is the female icon on pink, 0 the male icon on
		// blue, and any other value the unknown icon on grey.
		if (user.getGender() == 1) {
			drawable = context.getResources().getDrawable(DrawableIds.sex_woman);
			holder.sexView.setBackgroundColor(Color.rgb(255, 51, 102));
		} else if (user.getGender() == 0) {
			drawable = context.getResources().getDrawable(DrawableIds.sex_man);
			holder.sexView.setBackgroundColor(Color.rgb(51, 153, 255));
		} else {
			drawable = context.getResources().getDrawable(
					DrawableIds.sex_unknown);
			holder.sexView.setBackgroundColor(Color.rgb(169, 169, 169));
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		holder.sexView.setImageDrawable(drawable);

		holder.schoolView.setText(user.getSchoolName());
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!footerDisabled)
			this.updateFooter();
	}
}
