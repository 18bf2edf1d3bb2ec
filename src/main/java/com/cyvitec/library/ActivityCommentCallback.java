/*
 * Routes each comment event to the group activity detail screen by its target and type. Only
 * target 2 touches a list: types 0 and 2 go to commentAdapter and the comment count, and type 1
 * goes to favoriteAdapter, the like count and the liked mark. Both handlers read and write the
 * shared fields of the TXGroupActivityDetailActivity they were built with, and onStart runs before
 * onSuccess for the same comment.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;

/**
 * Receives comment events through ActionHandler and applies them to the activity detail screen:
 * start shows the change at once, success stores the server id and makes the like area clickable
 * again, failure is ignored. Each untyped payload is cast to TXComment, so any other payload type throws ClassCastException.
 */
class ActivityCommentCallback extends ActionHandler
{

    @Override
    public void onFailure(Object data) {
        TXComment comment = (TXComment) data;
        this.ignoreComment(comment);
    }

    public void ignoreComment(TXComment comment) {
    }

    @Override
    public void onStart(Object data) {
        TXComment comment = (TXComment)data;
        this.updateCommentState(comment);
    }

    /**
     * Adds or removes the comment in the list picked by target and type. A comment with any other
     * target or type changes no list, but the counts are still refreshed at the end.
     */
    public void updateCommentState(TXComment comment) {
        if(!comment. isDeleted()) {
            //添加
            if (comment.getTarget() == 2 && 
                    (comment.getType() == 0 || comment.getType() == 2))
            {
                activity.commentAdapter.addComment(comment, UserSession.getInstance().user);
                activity.activity.setCommentCount(activity.activity.getCommentCount() + 1);
                // Both tab headers switch to tab 1 and the comment adapter is set on the list
                // view, so the new comment is visible even when the likes tab was showing.
                activity.tabKey = "comm";
                activity.topTabHeader.selectTab(1);
                activity.bottomTabHeader.selectTab(1);
                activity.listView.setAdapter(activity.commentAdapter);
                activity.commentAdapter.notifyDataSetChanged();
            }
            else if (comment.getTarget() == 2 &&
                    comment.getType() == 1)
            {
                activity.favoriteAdapter.addComment(comment, UserSession.getInstance().user);
                activity.favoriteAdapter.notifyDataSetChanged();
                activity.activity.setLikeCount(activity.activity.getLikeCount() + 1);
                // The like count rises and the liked mark is set before the server replies. The
                // like button stays unclickable until onSuccess turns it back on.
                activity.activity.setLikedByMe(comment.getCommentId());
                activity.favoriteButton.setClickable(false);
                activity.favoriteAdapter.notifyDataSetChanged();
            }
        }
        else {
            //删除
            if (comment.getTarget() == 2 &&
                    (comment.getType() == 0 || comment.getType() == 2))
            {
                activity.commentAdapter.removeComment(comment.getCommentId());
                activity.activity.setCommentCount(activity.activity.getCommentCount() - 1);
                activity.commentAdapter.notifyDataSetChanged();
            }
            else if (comment.getTarget() == 2 &&
                    comment.getType() == 1)
            {
                activity.favoriteAdapter.removeComment(comment.getCommentId());
                activity.activity.setLikeCount(activity.activity.getLikeCount() - 1);
                // Removing a like also blocks the button until the reply arrives.
                activity.favoriteButton.setClickable(false);
                activity.favoriteAdapter.notifyDataSetChanged();
            }
        }
        // Runs for every event, matched or not, so the shown counts follow the fields set above.
        activity.updateCounts();
    }

    @Override
    public void onSuccess(Object data) {
        TXComment comment = (TXComment)data;
        this.updateLikedByMe(comment);
    }

    /**
     * The test reduces to target 2 and type 1, because once the type is 1 the first clause is
     * already true. Example: target 2 and type 1 give (false || true) && true.
     */
    public void updateLikedByMe(TXComment comment) {
        if(!comment.isDeleted()) {
            //添加
            if ((comment.getTarget() != 2 || comment.getType() != 0 && comment.getType() != 2) &&
                    comment.getTarget() == 2 && comment.getType() == 1)
            {
                activity.activity.setLikedByMe(comment.getCommentId());
                activity.favoriteLayout.setClickable(true);
                activity.favoriteButton.setClickable(true);
            }
        }
        else {
            //删除
            if ((comment.getTarget() != 2 || comment.getType() != 0 && comment.getType() != 2) &&
                    comment.getTarget() == 2 && comment.getType() == 1)
            {
                // An empty id clears the liked mark after the like is removed.
                activity.activity.setLikedByMe("");
                activity.favoriteLayout.setClickable(true);
                activity.favoriteButton.setClickable(true);
            }
        }
    }

    /**
     * class1 is passed unchanged to ActionHandler.
     */
    ActivityCommentCallback(TXGroupActivityDetailActivity activity, Class class1)
    {
        super(class1);
        this.activity = activity;
    }

    final TXGroupActivityDetailActivity activity;
}
