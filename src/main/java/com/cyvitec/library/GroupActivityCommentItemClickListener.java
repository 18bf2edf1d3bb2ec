/*
 * Handles taps on rows of the detail screen's list, which shows either the favorites tab or the
 * comments tab. On the favorites tab, a tap opens the profile of the user who made that entry. On
 * the comments tab, a tap opens a CommentInputBox for that comment's moment. The box is a reply
 * when the comment belongs to another user.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.view.CommentInputBox;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXUser;

import java.util.HashMap;
import java.util.Map;

class GroupActivityCommentItemClickListener implements AdapterView.OnItemClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityCommentItemClickListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's positions include header rows, so those are subtracted. With 2 headers, a tap
		// at position 2 selects entry 0, while taps on the headers become negative and are ignored
		// by the range checks.
		position = position - activity.listView.getHeaderCount();
		if (activity.tabKey.equals("favo")) {
			if (position < activity.favoriteAdapter.getComments().size() && position >= 0) {
				TXComment comment = activity.favoriteAdapter.getComments().get(position);
				Intent intent = new Intent();
				intent.putExtra("PERSONAL_USER_ID", comment.getUserId());
				intent.putExtra("PERSONAL_USER_NICKNAME", comment.getNickName());
				intent.setClass(activity, TXUserProfileActivity.class);
				activity.startActivity(intent);
			}
		} else {
			if (position < activity.commentAdapter.getComments().size() && position >= 0) {
				TXComment comment = activity.commentAdapter.getComments().get(position);
				// The user is read at the same index as the comment, so the adapter's comment and
				// user lists must stay aligned.
				TXUser user = activity.commentAdapter.getUsers().get(position);
				Map<Short, Object> args = new HashMap<Short, Object>();
				args.put(CommentInputBox.KEY_ACTIVITY_ID, activity.activity.getId());
				args.put(CommentInputBox.KEY_MOMENT_ID, comment.getMomentId());
				// For the user's own comment, no reply target is added and the box opens as a
				// plain activity comment.
				if (activity.currentUserId != comment.getUserId()) {
					args.put(CommentInputBox.KEY_REPLY_USER_ID, comment.getUserId());
					args.put(CommentInputBox.KEY_REPLY_USER_NAME, user.getNickName());
					CommentInputBox inputBox = new CommentInputBox(activity, CommentInputBox.TYPE_ACTIVITY_REPLY,
							args);
					inputBox.setCallback(activity.commentListener);
					inputBox.show();
				} else {
					CommentInputBox inputBox = new CommentInputBox(activity, CommentInputBox.TYPE_ACTIVITY, args);
					inputBox.setCallback(activity.commentListener);
					inputBox.show();
				}
			}
		}
	}

}
