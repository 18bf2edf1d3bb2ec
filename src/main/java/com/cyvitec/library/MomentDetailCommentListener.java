package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;

/**
 * Comment and like events for the moment on the detail screen. Start shows the change at once,
 * success keeps it (the like takes the server id and the like area is clickable again), failure
 * undoes it.
 */
class MomentDetailCommentListener extends ActionHandler<TXComment> {
    final TXMomentDetailActivity activity;

    MomentDetailCommentListener(TXMomentDetailActivity activity, Class type) {
        super(type);
        this.activity = activity;
    }

    private boolean isForThisMoment(TXComment comment) {
        return comment.getTarget() == 1
                && activity.moment.getMomentIdText().equals(comment.getMomentId());
    }

    /**
     * Adds (add true) or removes the comment's row and moves the matching count by one.
     */
    private void applyChange(TXComment comment, boolean add) {
        if (comment.getType() == 1) {
            if (add) {
                activity.favoriteAdapter.addComment(comment, UserSession.getInstance().user);
                activity.moment.setLikesNumber(activity.moment.getLikesNumber() + 1);
            } else {
                activity.favoriteAdapter.removeComment(comment.getCommentId());
                activity.moment.setLikesNumber(activity.moment.getLikesNumber() - 1);
            }
            activity.favoriteAdapter.notifyDataSetChanged();
        } else if (comment.getType() == 0 || comment.getType() == 2) {
            if (add) {
                activity.commentAdapter.addComment(comment, UserSession.getInstance().user);
                activity.moment.setCommentsNumber(activity.moment.getCommentsNumber() + 1);
                // A new comment is shown on the comments tab.
                activity.tabType = TXMomentDetailActivity.TAB_COMMENT;
                activity.listTabHeader.selectTab(1);
                activity.tabHeader.selectTab(1);
                activity.listView.setAdapter(activity.commentAdapter);
            } else {
                activity.commentAdapter.removeComment(comment.getCommentId());
                activity.moment.setCommentsNumber(activity.moment.getCommentsNumber() - 1);
            }
            activity.commentAdapter.notifyDataSetChanged();
        }
        activity.refreshCounts();
    }

    @Override
    public void onStart(TXComment comment) {
        if (isForThisMoment(comment)) {
            applyChange(comment, !comment.isDeleted());
        }
    }

    @Override
    public void onSuccess(TXComment comment) {
        if (isForThisMoment(comment) && comment.getType() == 1) {
            // createComment has replaced the local id with the server id.
            activity.moment.setLikedByMe(comment.isDeleted() ? "" : comment.getCommentId());
            activity.favoriteLayout.setClickable(true);
        }
    }

    @Override
    public void onFailure(TXComment comment) {
        if (isForThisMoment(comment)) {
            applyChange(comment, comment.isDeleted());
            if (comment.getType() == 1) {
                activity.moment.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
                activity.favoriteLayout.setClickable(true);
                activity.bindMomentData();
            }
        }
    }
}
