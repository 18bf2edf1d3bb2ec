/*
 * Keeps the comment and like counts of feed activities in step with comment actions. On success,
 * onSuccess casts the result to TXComment and updateActivityCounts finds the activity by id in the
 * feed view. Only target 2 is handled: types 0 and 2 change the comment count, and type 1 changes
 * the like count and liked-by-me mark. The deleted flag picks increment or decrement.
 */
package com.cyvitec.library.view;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;

class ActivityCommentCallback extends ActionHandler{

	
	final MomentsFeedView feedView;
	ActivityCommentCallback(MomentsFeedView feedView, Class dbClass) {
		super(dbClass);
		this.feedView = feedView;
	}
	
	public void updateActivityCounts(TXComment comment){
		TXActivity activity = feedView.findActivityById(comment.getActivityId());
		if(activity == null){
			// An activity that is no longer in the feed is skipped silently.
			return ;
		}
		
		if(!comment.isDeleted()){
			if(comment.getTarget() == 2 && (comment.getType() == 0 || comment.getType() == 2)){
				//新增活动 的评论
				int comCount = activity.getCommentCount();
				++comCount;
				activity.setCommentCount(comCount);
			}else if(comment.getTarget() == 2 && comment.getType() == 1){
				//更新活动 的点赞
				activity.setLikedByMe(comment.getCommentId());
				int likeCount = activity.getLikeCount();
				++likeCount;
				activity.setLikeCount(likeCount);
			}
		}else{
			if(comment.getTarget() == 2 && (comment.getType() == 0 || comment.getType() == 2)){
				//删除活动 的评论
				int comCount = activity.getCommentCount();
				--comCount;
				activity.setCommentCount(comCount);
			}else if(comment.getTarget() == 2 && comment.getType() == 1){
				//更新活动 的点赞
				int likeCount = activity.getLikeCount();
				--likeCount;
				activity.setLikeCount(likeCount);
				activity.setLikedByMe("");
			}
		}
	}
	
	
	@Override
	public void onSuccess(Object data) {
		
		// Nothing here refreshes an adapter; the new counts show on the next redraw.
		updateActivityCounts((TXComment)data);
	}

	public void onCommentFailed(TXComment comment){
		
	}
	@Override
	public void onFailure(Object data) {
		onCommentFailed((TXComment)data);
	}
	public void onCommentStarted(TXComment comment){
		
	}
	@Override
	public void onStart(Object data) {
		onCommentStarted((TXComment)data);
	}

}
