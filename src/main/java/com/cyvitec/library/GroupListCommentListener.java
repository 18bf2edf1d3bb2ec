/*
 * Keeps the group list in step with a comment action: onStart applies the expected change to the
 * matching group, onSuccess stores the confirmed like id, and onFailure undoes the change. Only
 * target-0 comments touch a group; type 1 drives the liked-by-me marker and types 0 and 2 drive
 * the comment count.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;

class GroupListCommentListener extends ActionHandler {

    final TXSocialGroupListActivity activity;

    GroupListCommentListener(TXSocialGroupListActivity activity, Class type) {
		super(type);
		this.activity = activity;
	}

	/**
	 * Re-enables the favorite click even when no group matches; the like id is stored only for a
	 * type-1 comment that is not deleted.
	 */
	public void onCommentLiked(TXComment comment) {
		activity.adapter.enableFavoriteClick();
		TXGroup group = activity.findGroupById(comment.getGroupId());
		if (group != null && !comment.isDeleted() && comment.getType() == 1 && comment.getTarget() == 0) {
			group.setLikedByMe(comment.getCommentId());
		}
	}
	
	/**
	 * A deleted comment lowers the count and a new one raises it; for example a new type-2 comment
	 * turns a count of 5 into 6, and a deleted like clears the marker to an empty string.
	 */
	public void applyCommentChange(TXComment comment) {
		TXGroup group = activity.findGroupById(comment.getGroupId());
		if (group != null) {
			if (comment.isDeleted() && comment.getType() == 1 && comment.getTarget() == 0) {
				group.setIsLikedByMe("");
			} else if (!comment.isDeleted() && comment.getType() == 1 && comment.getTarget() == 0) {
				group.setIsLikedByMe(comment.getCommentId());
			}
			
			if (comment.isDeleted() &&
					(comment.getType() == 0 || comment.getType() == 2) && comment.getTarget() == 0) {
				group.setCommentsCount(group.getCommentsCount() - 1);
			} else if (!comment.isDeleted() &&
					(comment.getType() == 0 || comment.getType() == 2) && comment.getTarget() == 0) {
				group.setCommentsCount(group.getCommentsCount() + 1);
			}
			
			activity.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Same tests as applyCommentChange with each direction flipped, so a count raised to 6 falls
	 * back to 5 when the action fails.
	 */
	public void revertCommentChange(TXComment comment) {
		TXGroup group = activity.findGroupById(comment.getGroupId());
		if (group != null) {
			if (comment.isDeleted() && comment.getType() == 1 && comment.getTarget() == 0) {
				group.setIsLikedByMe(comment.getCommentId());
			} else if (!comment.isDeleted() && comment.getType() == 1 && comment.getTarget() == 0) {
				group.setIsLikedByMe("");
			}
			
			if (comment.isDeleted() &&
					(comment.getType() == 0 || comment.getType() == 2) && comment.getTarget() == 0) {
				group.setCommentsCount(group.getCommentsCount() + 1);
			} else if (!comment.isDeleted() &&
					(comment.getType() == 0 || comment.getType() == 2) && comment.getTarget() == 0) {
				group.setCommentsCount(group.getCommentsCount() - 1);
			}
			
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart(Object action) {
		TXComment comment = (TXComment) action;
		applyCommentChange(comment);
	}

	@Override
	public void onSuccess(Object action) {
		TXComment comment = (TXComment) action;
		onCommentLiked(comment);
	}

	@Override
	public void onFailure(Object action) {
		TXComment comment = (TXComment) action;
		activity.adapter.enableFavoriteClick();
		revertCommentChange(comment);
	}
}
