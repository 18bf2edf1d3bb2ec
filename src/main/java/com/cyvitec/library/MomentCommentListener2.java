/*
 * On success, updateMomentCounts finds the moment through the moments screen by the comment's
 * moment id and changes its counts in place, then redraws through the moment adapter.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;

/**
 * Keeps comment and like counts in the user's own moments list in step. Start and failure
 * callbacks do nothing.
 */
class MomentCommentListener2 extends ActionHandler {
    final TXMyMomentsActivity activity;

    MomentCommentListener2(TXMyMomentsActivity mymomentsactivity, Class class1) {
        super(class1);
        activity = mymomentsactivity;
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
        updateMomentCounts((TXComment)obj);
    }

    public void updateMomentCounts(TXComment txcomment) {
        // The lookup comes before any target check, and target is tested in each branch. A found
        // moment with another target is left unchanged but still refreshed.
        TXMoment txmoment = activity.findMomentById(txcomment.getMomentId());
        if (txmoment != null) {
            if (!txcomment.isDeleted()) {
                // Types 0 and 2 are comments and type 1 is a like. For example, a new like on a
                // moment with 2 likes sets likedByMe to the comment id and the count to 3.
                // Deleting it brings the count back to 2 with an empty marker.
                if (txcomment.getTarget() == 1 && (txcomment.getType() == 0 || txcomment.getType() == 2)) {
                    txmoment.setCommentsNumber(Integer.valueOf(1 + txmoment.getCommentsNumber().intValue()));
                } else if (txcomment.getTarget() == 1 && txcomment.getType() == 1) {
                    txmoment.setLikedByMe(txcomment.getCommentId());
                    txmoment.setLikesNumber(1 + txmoment.getLikesNumber());
                }
            } else if (txcomment.getTarget() == 1 && (txcomment.getType() == 0 || txcomment.getType() == 2)) {
                txmoment.setCommentsNumber(Integer.valueOf(-1 + txmoment.getCommentsNumber().intValue()));
            } else if (txcomment.getTarget() == 1 && txcomment.getType() == 1) {
                txmoment.setLikesNumber(-1 + txmoment.getLikesNumber());
                txmoment.setLikedByMe("");
            }
            activity.momentAdapter.refresh();
            return;
        } else {
            return;
        }
    }
}
