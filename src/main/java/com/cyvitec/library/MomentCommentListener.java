/*
 * onSuccess passes the finished comment to applyCommentChange. That method looks the moment up
 * through the favorites screen by moment id and edits its counters in place; only target 1
 * comments are considered.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;

/**
 * Keeps moment counters on the favorites screen in step with comment updates (on success).
 * Failures are ignored here.
 */
class MomentCommentListener extends ActionHandler {
    final TXMyFavoriteActivity activity;

    MomentCommentListener(TXMyFavoriteActivity myfavoriteactivity, Class class1) {
        super(class1);
        activity = myfavoriteactivity;
    }

    public void applyCommentChange(TXComment txcomment) {
        if (txcomment.getTarget() == 1) {
            TXMoment txmoment = activity.findMomentById(txcomment.getMomentId());
            if (txmoment != null) {
                if (!txcomment.isDeleted()) {
                    // Types 0 and 2 count as comments and type 1 as a like. A new like stores the
                    // comment id as the user's like and adds one, e.g. 5 likes become 6.
                    if (txcomment.getType() == 0 || txcomment.getType() == 2) {
                        txmoment.setCommentsNumber(Integer.valueOf(1 + txmoment.getCommentsNumber().intValue()));
                    } else if (txcomment.getType() == 1) {
                        txmoment.setLikedByMe(txcomment.getCommentId());
                        txmoment.setLikesNumber(1 + txmoment.getLikesNumber());
                    }
                } else if (txcomment.getType() == 0 || txcomment.getType() == 2) {
                    txmoment.setCommentsNumber(Integer.valueOf(-1 + txmoment.getCommentsNumber().intValue()));
                } else if (txcomment.getType() == 1) {
                    txmoment.setLikesNumber(-1 + txmoment.getLikesNumber());
                    txmoment.setLikedByMe("");
                }
            }
        }
        // The redraw happens after every success, whether or not a moment matched.
        activity.adapter.notifyDataSetChanged();
    }

    public void onCommentInserted(TXComment txcomment) {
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
