/*
 * Backs a list of user rows built from two parallel lists: each TXComment, which supplies the
 * comment id, date, user id and nickname, is paired with the TXUser at the same index. addComment
 * fills the user's joined and followed group counts from TXDataManager, then inserts both items at
 * the top. getView shows those counts with the school, a relative time and a gender icon. Removals
 * change both lists at the same index and notify, and each notification recomputes the XListView
 * footer.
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
import com.cyvitec.common.TXDataManager;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private XListView listView;

	private List<TXComment> comments;
	private List<TXUser> users;
	private ImageLoader avatarLoader;
	private boolean footerDisabled = false;

	public FavoriteListAdapter(Context context, XListView listView) {
		this.context = context;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		this.avatarLoader = new ImageLoader(context);
	}

	/**
	 * 20 or more rows shows load_more, 1 to 19 clears the footer, and 0 shows the no-favorite tip.
	 * For example, 19 rows gives null.
	 */
	private void updateFooter() {
		if (getCount() >= 20 && getCount() > 0) {
			listView.setLoadMoreResult(ResourceIds2.load_more);
		} else if (getCount() < 20 && getCount() > 0) {
			listView.setLoadMoreResult(null);
		} else {
			listView.setLoadMoreResult(ResourceIds2.tip_have_not_favorite);
		}
	}

	/**
	 * Throws when comments is null or the position is out of range. getItem goes through here.
	 */
	public TXComment getComment(int position) {
		return comments.get(position);
	}

	/**
	 * Unlike CommentListAdapter.getComments, this returns null until a list has been set.
	 */
	public List<TXComment> getComments() {
		return comments;
	}

	/**
	 * user must not be null: its id is used for the group queries and its counts are overwritten.
	 * Inserts at index 0 and does not notify.
	 */
	public void addComment(TXComment comment, TXUser user) {

		if (comments != null) {
			comments.add(0, comment);
		} else {
			List<TXComment> list = new ArrayList<TXComment>();
			list.add(comment);
			this.comments = list;
		}
		// Group counts are written into the user before insertion. Followed groups come from
		// getFollowedGroups and joined groups from getJoinedGroups; a null result counts as 0.
		List<TXGroup> groups = TXDataManager.getInstance().getFollowedGroups(
				user.getId(), UserSession.getInstance().schoolId);
		List<TXGroup> joinedGroups = TXDataManager.getInstance()
				.getJoinedGroups(user.getId(),
						UserSession.getInstance().schoolId);
		user.setJoinedGroupCount(joinedGroups == null ? 0 : joinedGroups.size());
		user.setFollowedGroupCount(groups == null ? 0 : groups.size());

		if (users != null) {
			users.add(0, user);
		} else {
			List<TXUser> list = new ArrayList<TXUser>();
			list.add(user);
			users = list;
		}
	}

	/**
	 * Calls equals on each stored comment's id, so stored ids must be non-null. The user at the
	 * matching index is removed too, so users must reach that index.
	 */
	public void removeComment(String commentId) {
		if (this.getComments() != null)
			for (int i = 0; i < getComments().size(); i++) {
				TXComment comment = getComments().get(i);
				if (comment.getCommentId().equals(commentId)) {
					getComments().remove(comment);
					getUsers().remove(i);
					break;
				}
			}

		notifyDataSetChanged();
	}

	/**
	 * A null field adopts the passed list by reference. An existing list needs a non-null argument
	 * for addAll. Does not notify.
	 */
	public void appendComments(List<TXComment> newComments,
			List<TXUser> newUsers) {
		if (this.comments != null) {
			this.comments.addAll(newComments);
		} else {
			this.comments = newComments;
		}

		if (users != null) {
			users.addAll(newUsers);
		} else {
			this.users = newUsers;
		}
	}

	/**
	 * With isAppend false, both references are replaced outright. Nothing is notified here.
	 */
	public void setComments(List<TXComment> comments, List<TXUser> users,
			boolean isAppend) {
		if (!isAppend) {
			this.comments = comments;
			this.users = users;
		} else {
			this.appendComments(comments, users);
		}
	}

	public void setFooterDisabled(boolean footerDisabled) {
		this.footerDisabled = footerDisabled;
	}

	public List<TXUser> getUsers() {
		return users;
	}

	/**
	 * Removes the first user with a matching id and the comment at that index. Unlike the comment
	 * adapter's version, it notifies only when a match was found.
	 */
	public void removeUser(int userId) {

		for (int i = 0; i < getUsers().size(); i++) {
			TXUser user = getUsers().get(i);
			if (user.getId() == userId) {
				getUsers().remove(i);
				getComments().remove(i);
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the TXComment for the position, not the TXUser.
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FavoriteViewHolder holder = null;

		// Listeners are attached only to a freshly inflated row; recycled rows keep theirs.
		if (convertView == null) {

			convertView = inflater.inflate(
					LayoutIds.layout_moment_detail_list_favorite_item, null);

			holder = new FavoriteViewHolder();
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
			holder.timeView = (TextView) convertView
					.findViewById(ResourceIds.timeTxt);
			holder.schoolView = (TextView) convertView
					.findViewById(ResourceIds.schoolTxt);

			holder.avatarView
					.setOnClickListener(new FavoriteAvatarClickListener(this));
			holder.nicknameView
					.setOnClickListener(new FavoriteUserClickListener(this));
			holder.nicknameView.setClickable(true);
			holder.nicknameView.setMovementMethod(LinkMovementMethod
					.getInstance());

			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		// Both lists must have an entry at this position.
		TXUser user = users.get(position);
		TXComment comment = comments.get(position);

		// The nickname listener reads this TXComment, not the TXUser, to open the profile.
		holder.nicknameView.setTag(comment);

		avatarLoader.displayWithSize(holder.avatarView,
				user.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 30, 30);
		holder.avatarView.setTag(user);

		// The format strings are read on every bind and filled with the counts on the user.
		String joinGroupStr = context.getResources().getString(
				ResourceIds2.moment_parise_list_join_group);
		String followGroupStr = context.getResources().getString(
				ResourceIds2.moment_parise_list_follow_group);

		holder.schoolView.setText(user.getSchoolName());
		holder.followGroupView.setText(String.format(followGroupStr,
				user.getFollowedGroupCount()));
		holder.joinGroupView.setText(String.format(joinGroupStr,
				user.getJoinedGroupCount()));
		holder.nicknameView.setText(user.getNickName());
		// Derive the creation date from the comment id when it is missing
		if (comment.getCreateDate() == null) {
			comment.setCreateDate(new Date(AppUtils.uuidTime(comment
					.getCommentId())));
		}
		holder.timeView.setText(TimeFormatter.formatRelativeTime(comment
				.getCreateDate()));
		Drawable drawable = null;
		// Gender 1 picks the female icon on pink, 0 the male icon on blue, and any other value,
		// such as 2 or -1, the unknown icon on grey.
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

		// Bounds are set to the drawable's minimum size before it is given to the ImageView.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		holder.sexView.setImageDrawable(drawable);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		this.updateFooter();
	}
}
