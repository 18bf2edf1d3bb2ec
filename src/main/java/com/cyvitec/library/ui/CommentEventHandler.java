/*
 * Handler for comment events that keeps the owning ActivityListView's activity counters in step:
 * onSuccess finds the activity by the comment's activity id and raises or lowers its comment count
 * or like count. It then hands owner.activities back to the activity adapter and refreshes it. The
 * class passed to the constructor goes straight to ActionHandler.
 */
package com.cyvitec.library.ui;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;

class CommentEventHandler extends ActionHandler {
	final ActivityListView owner;

	CommentEventHandler(ActivityListView paramActivityListView, Class type) {
		super(type);
		this.owner = paramActivityListView;
	}

	public void onCommentCreated(TXComment paramTXComment) {
	}

	public void onCommentRemoved(TXComment paramTXComment) {
	}

	/**
	 * onSuccess adjusts counts; onStart and onFailure forward to onCommentRemoved and
	 * onCommentCreated, which do nothing.
	 */
	public void onFailure(Object paramObject) {
		onCommentCreated((TXComment) paramObject);
	}

	public void onStart(Object paramObject) {
		onCommentRemoved((TXComment) paramObject);
	}

	public void onSuccess(Object paramObject) {
		updateActivityCounts((TXComment) paramObject);
	}

	/**
	 * Only comments with target 2 change a count, and an activity id that finds nothing skips the
	 * refresh too; for example, a live type 0 or 2 comment turns a count of 4 into 5, and the same
	 * comment marked deleted turns it back to 4.
	 */
	public void updateActivityCounts(TXComment paramTXComment) {
		TXActivity localTXActivity = owner
				.findActivityById(paramTXComment.getActivityId());
		if (localTXActivity != null) {
			if (!paramTXComment.isDeleted()) {
				if ((paramTXComment.getTarget() == 2)
						&& ((paramTXComment.getType() == 0) || (paramTXComment
								.getType() == 2))) {
					localTXActivity.setCommentCount(localTXActivity
							.getCommentCount() + 1);
				} else if ((paramTXComment.getTarget() == 2)
						&& (paramTXComment.getType() == 1)) {
					localTXActivity.setLikedByMe(paramTXComment.getCommentId());
					localTXActivity.setLikeCount(localTXActivity.getLikeCount()
							+ 1);
				}
			} else if ((paramTXComment.getTarget() == 2)
					&& ((paramTXComment.getType() == 0) || (paramTXComment
							.getType() == 2))) {
				localTXActivity.setCommentCount(localTXActivity
						.getCommentCount() - 1);
			} else if ((paramTXComment.getTarget() == 2)
					&& (paramTXComment.getType() == 1)) {
				localTXActivity.setLikeCount(localTXActivity.getLikeCount() - 1);
				localTXActivity.setLikedByMe("");
			}

			owner.activityAdapter.setActivities(owner.activities);
			owner.activityAdapter.notifyDataSetChanged();
		}
	}
}
