/*
 * On a TXGroup event, replaces the shown group and redraws the screen. It then adds or removes the
 * current user in the member list, depending on whether the group is followed by the user. Other
 * event objects are ignored.
 */
package com.cyvitec.library;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;

class GroupLoadCallback extends EventObserver {
	final TXSocialGroupDetailActivity activity;
	
	GroupLoadCallback(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onEvent(Object obj) {
		if(obj instanceof TXGroup){
			activity.group = (TXGroup)obj;
			activity.refreshViews();
			if(activity.group.isFollowedByMe()){
				TXUser user = UserSession.getInstance().user;
				// Before the user is added, their joined and followed group counts are recomputed
				// from TXDataManager's stored lists.
				user.setJoinedGroupCount(TXDataManager.getInstance().getJoinedGroups(user.getId(), UserSession.getInstance().schoolId).size());
				user.setFollowedGroupCount(TXDataManager.getInstance().getFollowedGroups(user.getId(), UserSession.getInstance().schoolId).size());
				activity.memberAdapter.addUser(user);
			} else {
				activity. memberAdapter.removeUser((TXUser)UserSession.getInstance().user);
			}
		} 
	}
}
