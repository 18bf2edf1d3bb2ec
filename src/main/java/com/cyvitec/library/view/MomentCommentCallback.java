/*
 * Keeps the comment and like counts of feed moments in step with comment actions. On success the
 * result is cast to TXComment and the moment is found by id. Only target 1 counts: types 0 and 2
 * change the comment count, and type 1 the like count and liked-by-me mark. The deleted flag picks
 * increment or decrement.
 */
package com.cyvitec.library.view;

import com.cyvitec.event.ActionHandler;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;

class MomentCommentCallback extends ActionHandler {

	
	
	final MomentsFeedView feedView;
	
	MomentCommentCallback(MomentsFeedView feedView, Class dbClass) {
		super(dbClass);
		this.feedView = feedView;
	}
	
	public void updateMomentCounts(TXComment comment){
		TXMoment moment = feedView.findMomentById(comment.getMomentId());
		if(moment == null){
			// A moment missing from the feed returns before the refresh.
			return;
		}
		
		if(!comment.isDeleted()){
			if(comment.getTarget() == 1 && (comment.getType() == 0 || comment.getType() == 2)){
				//新增moment 的评论
				int comCount = moment.getCommentsNumber();
				++comCount;
				moment.setCommentsNumber(comCount);
			}else if(comment.getTarget() == 1 && comment.getType() == 1){
				//更新moment 的点赞
				moment.setLikedByMe(comment.getCommentId());
				int likeCount = moment.getLikesNumber();
				++likeCount;
				moment.setLikesNumber(likeCount);
			}
		}else{
			if(comment.getTarget() == 1 && (comment.getType() == 0 || comment.getType() == 2)){
				//删除moment 的评论
				int comCount = moment.getCommentsNumber();
				--comCount;
				moment.setCommentsNumber(comCount);
			}else if(comment.getTarget() == 1 && comment.getType() == 1){
				//更新moment 的点赞
				int likeCount = moment.getLikesNumber();
				--likeCount;
				moment.setLikesNumber(likeCount);
				moment.setLikedByMe("");
			}
		}
		// Runs whenever the moment is found, even if no branch changed a count.
		feedView.feedAdapter.refresh();
	}
	
	@Override
	public void onSuccess(Object data) {
		updateMomentCounts((TXComment)data);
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
