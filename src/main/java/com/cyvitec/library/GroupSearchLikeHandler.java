/*
 * Keeps the like state of searched groups in step with a like action in three stages. onStart
 * applies the change at once, onSuccess records the confirmed comment id, and onFailure reverses
 * what onStart did. Only comments of type 1 on target 0 are acted on, each looked up by group id.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;

class GroupSearchLikeHandler extends ActionHandler {

	final TXGroupSearchActivity activity;

	GroupSearchLikeHandler(TXGroupSearchActivity txgroupsearchactivity, Class clazz) {
		super(clazz);
		activity = txgroupsearchactivity;
	}

	public void onCommentDeleted(TXComment txcomment) {
		// A deleted like clears isLikedByMe and a new one stores the comment id, before the
		// action's outcome arrives.
		if (txcomment.isDeleted() && txcomment.getType() == 1 && txcomment.getTarget() == 0)
			activity.findGroupById(Integer.valueOf(txcomment.getGroupId())).setIsLikedByMe("");
		else
		if (!txcomment.isDeleted() && txcomment.getType() == 1 && txcomment.getTarget() == 0)
			activity.findGroupById(Integer.valueOf(txcomment.getGroupId())).setIsLikedByMe(txcomment.getCommentId());
		activity.groupAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Object obj)
	{
		onCommentLiked((TXComment)obj);
	}

	public void onCommentLiked(TXComment txcomment)
	{
		// Uses setLikedByMe rather than setIsLikedByMe, and does not notify the group adapter.
		if (!txcomment.isDeleted() && txcomment.getType() == 1 && txcomment.getTarget() == 0)
			activity.findGroupById(Integer.valueOf(txcomment.getGroupId())).setLikedByMe(txcomment.getCommentId());
	}

	@Override
	public void onFailure(Object obj)
	{
		onCommentRestored((TXComment)obj);
	}

	public void onCommentRestored(TXComment txcomment)
	{
		// Undoes onCommentDeleted: a deleted like gets its comment id back and a new one is
		// cleared.
		if (txcomment.isDeleted() && txcomment.getType() == 1 && txcomment.getTarget() == 0)
			activity.findGroupById(Integer.valueOf(txcomment.getGroupId())).setIsLikedByMe(txcomment.getCommentId());
		else
		if (!txcomment.isDeleted() && txcomment.getType() == 1 && txcomment.getTarget() == 0)
			activity.findGroupById(Integer.valueOf(txcomment.getGroupId())).setIsLikedByMe("");
		activity.groupAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart(Object obj)
	{
		onCommentDeleted((TXComment)obj);
	}
}
