/*
 * Toggles the current user's like on an activity by sending a comment record with target 2 and
 * type 1 through CommentTask.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.event.CommentTask;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.util.AppUtils;

class LikeActivityListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXActivity activity;

	LikeActivityListener(MomentListAdapter adapter, TXActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TXComment comment = new TXComment();
		comment.setActivityId(activity.getId());
		comment.setUserId(UserSession.getInstance().user.getId());
		comment.setNickName(UserSession.getInstance().user.getNickName());
		comment.setTarget(2);
		comment.setType(1);

		// With no stored id, a new id is made from a UUID and the record is an addition; otherwise
		// the stored id is reused and the record is flagged as deleted.
		if (AppUtils.isEmpty(activity.getLikedByMe())) {
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setDeleted(false);
		} else {
			// 这里填入的是likeId
			comment.setCommentId(activity.getLikedByMe());
			comment.setDeleted(true);
		}

		CommentTask task = new CommentTask(comment);
		task.startAsync();
	}
}
