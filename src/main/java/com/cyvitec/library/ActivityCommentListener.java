/*
 * Adjusts the comment and like counters of activities shown on the favorites screen when a comment
 * action finishes. The ActionHandler base calls onStart, onFailure and onSuccess. Here onSuccess
 * routes to applyCommentChange, which looks the activity up by id through the favorites screen and
 * edits it in place.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;

/**
 * Same bookkeeping as for moments, but for activities: target 2 comments, looked up by activity
 * id. Start and failure do nothing; only success changes counters.
 */
class ActivityCommentListener extends ActionHandler {
    final TXMyFavoriteActivity activity;

    ActivityCommentListener(TXMyFavoriteActivity myfavoriteactivity, Class class1) {
        super(class1);
        activity = myfavoriteactivity;
    }

    public void applyCommentChange(TXComment txcomment) {
        if (txcomment.getTarget() == 2) {
            TXActivity txactivity = activity.findActivityById(txcomment.getActivityId());
            if (txactivity != null) {
                if (!txcomment.isDeleted()) {
                    // Types 0 and 2 move the comment count and type 1 moves the like count. A live
                    // type-1 comment also records its comment id as the user's like, e.g. 3 likes
                    // become 4.
                    if (txcomment.getType() == 0 || txcomment.getType() == 2) {
                        txactivity.setCommentCount(1 + txactivity.getCommentCount());
                    } else if (txcomment.getType() == 1) {
                        txactivity.setLikedByMe(txcomment.getCommentId());
                        txactivity.setLikeCount(1 + txactivity.getLikeCount());
                    }
                } else if (txcomment.getType() == 0 || txcomment.getType() == 2) {
                    txactivity.setCommentCount(-1 + txactivity.getCommentCount());
                } else if (txcomment.getType() == 1) {
                    txactivity.setLikeCount(-1 + txactivity.getLikeCount());
                    txactivity.setLikedByMe("");
                }
            }
        }
        // This runs even when the target or id does not match, so the list redraws after every
        // success.
        activity.adapter.notifyDataSetChanged();
    }

    public void onCommentDeleted(TXComment txcomment) {
    }

    public void onCommentInserted(TXComment txcomment) {
    }

    @Override // com.cyvitec.event.ActionHandler
    public void onStart(Object obj) {
        onCommentDeleted((TXComment)obj);
    }

    @Override // com.cyvitec.event.ActionHandler
    public void onFailure(Object obj) {
        onCommentInserted((TXComment)obj);
    }

    @Override // com.cyvitec.event.ActionHandler
    public void onSuccess(Object obj) {
        applyCommentChange((TXComment)obj);
    }
}
