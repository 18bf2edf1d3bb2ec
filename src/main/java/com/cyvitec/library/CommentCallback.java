/*
 * Keeps the group detail screen's comment and like lists, counters and tab in step with comment
 * events. Each handler acts only when the payload's group id matches the shown group and its
 * target is 0. Types 0 and 2 affect the comment list and comment count, and type 1 affects the
 * praise list, like count and liked-by-me id. The start and failure paths are mirror images, so a
 * failed request reverses what the start path showed.
 */
package com.cyvitec.library;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;

/**
 * 群组评论、赞的回调
 * */
class CommentCallback extends ActionHandler {
	final TXSocialGroupDetailActivity activity;
	
	CommentCallback(TXSocialGroupDetailActivity activity, Class<?> type){
		super(type);
		this.activity = activity;
	}
	
	/**
	 * ActionHandler events map as follows: onSuccess to onLikeCommentReceived, onFailure to
	 * applyCommentUpdate (undoes the change), onStart to applyCommentRemoval. Each casts the payload to TXComment.
	 */
	@Override
	public void onSuccess(Object obj) {
		onLikeCommentReceived((TXComment)obj);
	}
	
	@Override
	public void onFailure(Object obj) {
		// The favorites control is made clickable again whether the request fails or succeeds.
		activity. optionView.favoritesLayout.setClickable(true);
		applyCommentUpdate((TXComment)obj);
	}

	@Override
	public void onStart(Object obj) {
		applyCommentRemoval((TXComment)obj);
	}
	
	public void onLikeCommentReceived(TXComment obj){
		activity. optionView.favoritesLayout.setClickable(true);
		TXComment comment = (TXComment)obj;
		// The like's comment id is stored as the current user's like only for a live type-1 like
		// on the shown group. For any other payload, only the click state changes.
		if(activity.group.getId() == comment.getGroupId() && !comment.isDeleted() && obj.getTarget() == 0 && obj.getType() == 1){
			activity.group.setLikedByMe(comment.getCommentId());
		}
	}
	
	/**
	 * A not-deleted comment is removed and a deleted one is added back, with no tab switch. For
	 * example, a failed new comment (not deleted, type 0) loses its row and lowers the comment
	 * count by one.
	 */
	public void applyCommentUpdate(TXComment obj){
		//评论、赞的回调
		TXComment comment = (TXComment)obj;
		if(activity.group.getId() == comment.getGroupId()){
			if(!comment.isDeleted()){
				if(obj.getTarget() == 0 && (obj.getType() == 0 || obj.getType() == 2)){
					//评论已被删除
					activity.commentAdapter.removeComment(comment.getCommentId());
					// The count is clamped at 0, so a count of 0 stays 0 instead of becoming -1.
					// The like count below has no such clamp.
					activity.group.setCommentsCount(activity.group.getCommentsCount() == 0 ? 0 : activity.group.getCommentsCount() - 1);
				} else if(obj.getTarget() == 0 && obj.getType() == 1){
					//赞已被取消
					activity.praiseAdapter.removeComment(comment.getCommentId());
					activity.group.setLikedByMe("");
					activity.group.setLikeCount(activity.group.getLikeCount() - 1);
				}
			} else {
				if(obj.getTarget() == 0 && (obj.getType() == 0 || obj.getType() == 2)){
					//添加评论
					activity.commentAdapter.addComment(obj, UserSession.getInstance().user);
					activity.group.setCommentsCount(activity.group.getCommentsCount() + 1);
				} else if(obj.getTarget() == 0 && obj.getType() == 1){
					//添加赞
					activity.praiseAdapter.addComment(obj, UserSession.getInstance().user);
					activity.group.setLikeCount(activity.group.getLikeCount() + 1);
					activity.group.setLikedByMe(comment.getCommentId());
				}
				
			}
			
			// The count views are redrawn after either branch, and only when the group id matched.
			activity. updateCounts();
		} // if
	}

	/**
	 * A not-deleted payload is added to its list, its counter goes up and its tab is shown. A
	 * deleted payload is removed, its counter goes down and its tab is shown, so the change is
	 * visible at once.
	 */
	public void applyCommentRemoval(TXComment comment){
		if(activity.group.getId() == comment.getGroupId()){
			if(!comment.isDeleted()){
				if(comment.getTarget() == 0 && (comment.getType() == 0 || comment.getType() == 2)){
					activity.commentAdapter.addComment(comment, UserSession.getInstance().user);
					activity.switchTab(TXSocialGroupDetailActivity.TAB_COMMENT);
					activity.group.setCommentsCount(activity.group.getCommentsCount() + 1);
				} else if(comment.getTarget() == 0 && comment.getType() == 1){
					activity.praiseAdapter.addComment(comment, UserSession.getInstance().user);
					activity.switchTab(TXSocialGroupDetailActivity.TAB_PRAISE);
					activity.group.setLikedByMe(comment.getCommentId());
					activity.group.setLikeCount(activity.group.getLikeCount() + 1);
				}
			} else {
				if(comment.getTarget() == 0 && (comment.getType() == 0 || comment.getType() == 2)){
					activity.commentAdapter.removeComment(comment.getCommentId());
					// This uses the same clamp at 0 as applyCommentUpdate.
					activity.group.setCommentsCount(activity.group.getCommentsCount() == 0 ? 0 : activity.group.getCommentsCount() - 1);
					activity.switchTab(TXSocialGroupDetailActivity.TAB_COMMENT);
				} else if(comment.getTarget() == 0 && comment.getType() == 1){
					activity.group.setLikeCount(activity.group.getLikeCount() - 1);
					activity.group.setLikedByMe("");
					activity.praiseAdapter.removeComment(comment.getCommentId());
					activity.switchTab(TXSocialGroupDetailActivity.TAB_PRAISE);
				}
			}
			
			activity. updateCounts();
		}
	}
	
}
