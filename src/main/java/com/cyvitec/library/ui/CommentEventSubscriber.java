/*
 * Bridges comment task events to a GroupActivitiesView. When a comment task succeeds, the comment
 * is matched by activity id against the owner's loaded activities, and that activity's comment or
 * like counters are adjusted. The owner's adapter is then rebound to the full activity list. The
 * handler is built for the task class passed to the constructor, and the owner adds it to and
 * removes it from Task's listeners as the view is shown and hidden.
 */
package com.cyvitec.library.ui;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;

/**
 * Listener for CommentTask events. Only onSuccess changes state, by applying the comment to its
 * activity's counters.
 */
class CommentEventSubscriber extends ActionHandler
{

    final GroupActivitiesView owner;

    CommentEventSubscriber(GroupActivitiesView groupActivitiesView, Class class1)
    {
        super(class1);
        owner = groupActivitiesView;
    }

    public void onCommentCreated(TXComment comment)
    {
    }

    /**
     * Deleted comments reverse what new ones add, and only comments with target 2 touch counters:
     * types 0 and 2 change the comment count, and type 1 changes the like count and liked-by-me
     * marker. For example, with 4 likes, a new type 1 comment sets the marker to its comment id
     * and the count to 5; deleting it brings the count back to 4.
     */
    public void applyComment(TXComment comment)
    {
        // A comment for an activity that is not in allActivities is dropped here, before any
        // counter or adapter change.
        TXActivity activity = owner.findActivity(comment.getActivityId());
        if (activity == null)
            return;

        if (!comment.isDeleted())
        {
            if (comment.getTarget() == 2 && (comment.getType() == 0 || comment.getType() == 2))
            {
                activity.setCommentCount(activity.getCommentCount() + 1);
            }
            else if (comment.getTarget() == 2 && comment.getType() == 1)
            {
                activity.setLikedByMe(comment.getCommentId());
                activity.setLikeCount(activity.getLikeCount() + 1);
            }
        }
        else
        {
            if (comment.getTarget() == 2 && (comment.getType() == 0 || comment.getType() == 2))
            {
                activity.setCommentCount(activity.getCommentCount() - 1);
            }
            else if (comment.getTarget() == 2 && comment.getType() == 1)
            {
                activity.setLikeCount(activity.getLikeCount() - 1);
                activity.setLikedByMe("");
            }
        }

        // Reached for every comment whose activity was found, even when its target or type matched
        // no branch, so the list redraws in that case too.
        owner.activityAdapter.setActivities(owner.allActivities);
        owner.activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object object)
    {
        applyComment((TXComment) object);
    }

    /**
     * Failure and start events are cast to TXComment and routed to hooks with empty bodies.
     */
    @Override
    public void onFailure(Object object)
    {
        onCommentCreated((TXComment) object);
    }

    @Override
    public void onStart(Object object)
    {
        onCommentDeleted((TXComment) object);
    }

    public void onCommentDeleted(TXComment comment)
    {

    }

}
