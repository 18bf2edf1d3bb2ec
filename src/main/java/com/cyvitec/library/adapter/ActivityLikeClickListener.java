/*
 * Click handler for a row's like control: it builds a like record for the current user, sends it
 * through an asynchronous task, then tells the adapter's listener so the screen can update the
 * row.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.event.CommentTask;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.util.AppUtils;

class ActivityLikeClickListener implements View.OnClickListener {
    private final TXActivity activity;
    private final int position;

    final ActivityListAdapter adapter;

    ActivityLikeClickListener(ActivityListAdapter adapter, TXActivity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TXComment comment = new TXComment();
        comment.setActivityId(activity.getId());
        comment.setUserId(UserSession.getInstance().user.getId());
        comment.setNickName(UserSession.getInstance().user.getNickName());
        comment.setTarget(2);
        comment.setType(1);
        // An empty liked-by-me id means the user has not liked the item yet, so a fresh id creates
        // the like; otherwise the stored id is sent with deleted set to true, marking that
        // existing like as deleted.
        if (AppUtils.isEmpty(activity.getLikedByMe())) {
            comment.setCommentId(AppUtils.generateUuid().toString());
            comment.setDeleted(false);
        } else {
            comment.setCommentId(activity.getLikedByMe());
            comment.setDeleted(true);
        }
        new CommentTask(comment).startAsync();
        if (adapter.listener != null) {
            adapter.listener.onLikeClicked(activity, position);
        }
    }
}
