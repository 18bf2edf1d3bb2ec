/*
 * Applies each finished comment task to the matching moment in the owning list's adapter,
 * adjusting its comment or like counters, then refreshes the adapter. The start and failure
 * callbacks do nothing, so a failed comment leaves every counter unchanged. Only comments whose
 * target is 1 change a counter: types 0 and 2 count as comments and type 1 counts as a like.
 */
package com.cyvitec.library.ui;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;

class CommentObserver extends ActionHandler<TXComment> {
    final GroupMomentList owner;

    CommentObserver(GroupMomentList groupMomentList, Class<CommentTask> commentTaskClass) {
        super(commentTaskClass);
        this.owner = groupMomentList;
    }

    @Override
    public void onFailure(TXComment comment) {
    }

    @Override
    public void onSuccess(TXComment comment) {
        // findMoment searches only the adapter's current rows, so a comment on a moment that is
        // not shown is dropped without a refresh.
        TXMoment moment = owner.findMoment(comment.getMomentId());
        if (moment != null) {
            if (!comment.isDeleted()) {
                if (comment.getTarget() == 1 && (comment.getType() == 0 || comment.getType() == 2))
                    moment.setCommentsNumber(moment.getCommentsNumber() + 1);
                else if (comment.getTarget() == 1 && comment.getType() == 1) {
                    moment.setLikedByMe(comment.getCommentId());
                    moment.setLikesNumber(moment.getLikesNumber() + 1);

                }
            } else {
                if (comment.getTarget() == 1 && (comment.getType() == 0 || comment.getType() == 2))
                    moment.setCommentsNumber(moment.getCommentsNumber() - 1);
                else if (comment.getTarget() == 1 && comment.getType() == 1) {
                    moment.setLikesNumber(moment.getLikesNumber() - 1);
                    // Clearing the id undoes what setLikedByMe stored on the add path.
                    moment.setLikedByMe("");

                }
            }
            owner.adapter.refresh();
        }

    }

    @Override
    public void onStart(TXComment comment) {
    }
}
