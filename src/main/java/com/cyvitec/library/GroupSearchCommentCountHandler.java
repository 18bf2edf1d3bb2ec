/*
 * Updates the counters of a searched activity after a comment action. onSuccess passes the comment
 * to onActivityCommentChanged, which finds the activity by id, adjusts its comment or like count
 * and refreshes the activity adapter.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;

class GroupSearchCommentCountHandler extends ActionHandler {

	final TXGroupSearchActivity activity;

	GroupSearchCommentCountHandler(TXGroupSearchActivity txgroupsearchactivity, Class clazz) {
		super(clazz);
		activity = txgroupsearchactivity;
	}

	public void onActivityCommentChanged(TXComment txcomment) {
		TXActivity txactivity = activity.findActivityById(txcomment.getActivityId());
		// An activity missing from the results leaves everything unchanged, including the adapter.
		if (txactivity != null)
		{
			// Only target 2 counts. Types 0 and 2 move the comment count, and type 1 moves the
			// like count and likedByMe. A new comment adds one and a deleted one subtracts one, so
			// 3 comments become 4 or 2. Other targets or types change no count but still refresh
			// the adapter.
			if (!txcomment.isDeleted())
			{
				if (txcomment.getTarget() == 2 && (txcomment.getType() == 0 || txcomment.getType() == 2))
					txactivity.setCommentCount(1 + txactivity.getCommentCount());
				else
				if (txcomment.getTarget() == 2 && txcomment.getType() == 1)
				{
					txactivity.setLikedByMe(txcomment.getCommentId());
					txactivity.setLikeCount(1 + txactivity.getLikeCount());
				}
			} else if (txcomment.getTarget() == 2 && (txcomment.getType() == 0 || txcomment.getType() == 2))
				txactivity.setCommentCount(-1 + txactivity.getCommentCount());
			else
			if (txcomment.getTarget() == 2 && txcomment.getType() == 1)
			{
				txactivity.setLikeCount(-1 + txactivity.getLikeCount());
				// A removed like clears likedByMe with an empty string, while an added like stores
				// the comment id.
				txactivity.setLikedByMe("");
			}
			activity.activityAdapter.setActivities(activity.activities);
			activity.activityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(Object obj)
	{
		// Only onSuccess reaches onActivityCommentChanged. onFailure and onStart end in empty
		// methods.
		onActivityCommentChanged((TXComment)obj);
	}

	public void onCommentAdded(TXComment txcomment)
	{
	}

	@Override
	public void onFailure(Object obj)
	{
		onCommentAdded((TXComment)obj);
	}

	public void onCommentRemoved(TXComment txcomment)
	{
	}

	@Override
	public void onStart(Object obj)
	{
		onCommentRemoved((TXComment)obj);
	}
}
