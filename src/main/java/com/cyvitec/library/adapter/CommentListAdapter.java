/*
 * Feeds a comment list view from two parallel lists, where users at index i is paired with
 * comments at index i, and getView reads both at each position. addComment and the remove methods
 * change both lists at the same index. Each row's click listeners are created once, when the row
 * is inflated, and read their data from view tags; getView resets those tags on every bind.
 * removeUser, removeComment and notifyDataSetChanged also refresh the XListView footer unless
 * setFooterDisabled(true) was called. addComment, appendComments and setComments do not notify.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.InputBoxCallback;
import com.cyvitec.library.view.TXEmojiTextView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can build intents and start activities with it.
	 */
	Context context;
	private LayoutInflater inflater;
	private XListView listView;
	private List<TXComment> comments;
	private List<TXUser> users;
	private ImageLoader avatarLoader;
	private boolean footerDisabled = false;

	public CommentListAdapter(Context context, XListView listView) {
		this.listView = listView;
		avatarLoader = new ImageLoader(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Picks the footer by row count: 25 rows shows load_more, 5 rows clears it with null, and 0
	 * rows shows the no-comment tip.
	 */
	private void updateFooter() {
		if (getCount() >= 20 && getCount() > 0) {
			listView.setLoadMoreResult(ResourceIds2.load_more);
		} else if (getCount() < 20 && getCount() > 0) {
			listView.setLoadMoreResult(null);
		} else {
			listView.setLoadMoreResult(ResourceIds2.tip_have_not_comment);
		}
	}

	/**
	 * Creates the list lazily, so this never returns null. getUsers has no such fallback and can
	 * return null.
	 */
	public List<TXComment> getComments() {

		if (comments == null) {
			comments = new ArrayList<TXComment>();
		}
		return comments;
	}

	/**
	 * Removes only the first user whose id matches, plus the comment at the same index if one
	 * exists, which keeps the lists aligned. It notifies even when nothing matched.
	 */
	public void removeUser(int userId) {

		for (int i = 0; i < getUsers().size(); i++) {
			TXUser user = getUsers().get(i);
			if (user.getId() == userId) {
				getUsers().remove(i);
				if (i < getComments().size())
					getComments().remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	private InputBoxCallback listener;

	public void setListener(InputBoxCallback listener) {
		this.listener = listener;
	}

	/**
	 * Inserts at index 0 of both lists, so the newest comment shows first and stays paired with
	 * its user. Does not notify.
	 */
	public void addComment(TXComment comment, TXUser user) {

		if (comments != null) {
			comments.add(0, comment);
		} else {
			List<TXComment> list = new ArrayList<TXComment>();
			list.add(comment);
			comments = list;
		}

		if (users != null) {
			users.add(0, user);

		} else {
			List<TXUser> list = new ArrayList<TXUser>();
			list.add(user);
			users = list;
		}
	}

	/**
	 * Calls commentId.equals, so commentId must not be null. Stops at the first match and removes
	 * the user at the same index.
	 */
	public void removeComment(String commentId) {
		if (this.getComments() != null) {
			for (int i = 0; i < getComments().size(); i++) {
				TXComment comment = getComments().get(i);
				if (commentId.equals(comment.getCommentId())) {
					getComments().remove(comment);
					if (i < getUsers().size())
						getUsers().remove(i);
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * When a field is still null, the passed list itself becomes the adapter's list, and later
	 * inserts go into it. Once comments exists, newComments must be non-null for addAll. A null
	 * newUsers leaves users unchanged, or sets it to an empty list.
	 */
	public void appendComments(List<TXComment> newComments,
			List<TXUser> newUsers) {
		if (this.comments != null) {
			this.comments.addAll(newComments);
		} else {
			this.comments = newComments;
		}

		if (users != null) {
			if (newUsers != null)
				this.users.addAll(newUsers);
		} else {
			if (newUsers != null)
				users = newUsers;
			else
				users = new ArrayList<TXUser>();
		}

	}

	/**
	 * With isAppend false, both references are replaced and may become null. No notification is
	 * sent here.
	 */
	public void setComments(List<TXComment> comments, List<TXUser> users,
			boolean isAppend) {
		if (!isAppend) {
			this.comments = comments;
			this.users = users;
		} else {
			appendComments(comments, users);
		}
	}

	public void setFooterDisabled(boolean footerDisabled) {
		this.footerDisabled = footerDisabled;
	}

	public List<TXUser> getUsers() {
		return users;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Row data is not exposed here; the listeners take it from the view tags set in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;

		if (convertView == null) {

			convertView = inflater.inflate(
					LayoutIds.layout_moment_detail_list_comment_item,
					null);
			holder = new CommentViewHolder();
			holder.avatarView = (ImageView) convertView
					.findViewById(ResourceIds.commentHeaderImg);
			holder.nicknameView = (TextView) convertView
					.findViewById(ResourceIds.commentNicknameTxt);
			holder.timeView = (TextView) convertView
					.findViewById(ResourceIds.commentTimeTxt);
			holder.deleteButton = (Button) convertView
					.findViewById(ResourceIds.deleteBtn);

			holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this));

			holder.contentView = (TXEmojiTextView) convertView
					.findViewById(ResourceIds.commentTxt);
			holder.contentView.setEmojiEnabled(true);
			// This keyed tag is set again further down on every bind, including for recycled rows.
			holder.contentView.setTag(
					ResourceIds.tag_txemojitextview_comment,
					comments.get(position));

			holder.nicknameView.setOnClickListener(new CommentUserClickListener(this));
			holder.nicknameView.setClickable(true);
			holder.nicknameView.setMovementMethod(LinkMovementMethod
					.getInstance());

			holder.avatarView.setOnClickListener(new CommentAvatarClickListener(this));
			holder.avatarView.setClickable(true);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		TXComment comment = comments.get(position);
		// Retagging on every bind makes the delete, nickname and avatar listeners act on this
		// position's comment, not the one the recycled view showed before.
		holder.deleteButton.setTag(comment);
		holder.contentView.setTag(ResourceIds.tag_txemojitextview_comment, comment);

		holder.timeView.setText(AppUtils.formatUuidTime(
				comment.getCommentId(), "yyyy-MM-dd HH:mm:ss"));

		// A null or non-positive replyToUserId means a plain comment. For example, 0 shows only
		// the decoded text, while 42 also passes the reply target's id and name.
		if (comment.getReplyToUserId() == null
				|| comment.getReplyToUserId().intValue() <= 0) {
			holder.contentView.setEmojiText(AppUtils.decodeBase64String(comment
					.getCommentTextBase64()));
		} else {
			holder.contentView.setEmojiText(AppUtils.decodeBase64String(comment
					.getCommentTextBase64()), comment.getReplyToUserId(),
					comment.getReplyToUserName());
		}

		// INVISIBLE keeps the button's space, so rows by other users keep the same layout.
		if (comment.getUserId().equals(UserSession.getInstance().user.getId())) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		
		// Whenever users is non-empty, it must have an entry at position.
		if (users != null && users.size() > 0) {
			TXUser user = users.get(position);
			holder.nicknameView.setText(user.getNickName());

			avatarLoader.displayWithSize(holder.avatarView,
					user.getAvatarThumbnailId(),
					DrawableIds.contact_friend_default_icon, 30, 30);
			holder.avatarView.setTag(user);
		}
		
		holder.nicknameView.setTag(comment);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!footerDisabled)
			this.updateFooter();
	}
}
