/*
 * Applies pushed events to the feed view. A TXGroup is handed to updateGroupList. A TXActivity
 * replaces the entry with the same id in the feed's activity list, and the pager adapter is then
 * reloaded.
 */
package com.cyvitec.library.view;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;

class ActivityUpdateHandler extends EventObserver {
	
	final MomentsFeedView feedView;

	
	ActivityUpdateHandler(MomentsFeedView feedView){
		this.feedView = feedView;
	}
	@Override
	public void onEvent(Object event) {
		if(event instanceof TXGroup){
			TXGroup group = (TXGroup)event;
			feedView.updateGroupList(group);
		}else if(event instanceof TXActivity){
			TXActivity activity = (TXActivity)event;
			if(feedView.activities == null){
				return;
			}
		
			int index = 0;
			boolean flag = false;
			//如果活动信息发生更新
			for (TXActivity item : feedView.activities) {
				if(item.getId().equals(activity.getId())){
					flag = true;
					break;
				}
				index ++;
			}
			if(flag){
				feedView.activities.remove(index);
				feedView.activities.add(index,activity);
				feedView.pagerAdapter.setActivities(feedView.activities);
				feedView.pagerAdapter.notifyDataSetChanged();
			}
		}
	}

}
