/*
 * Dispatches clicks on the group detail screen's controls by comparing the clicked view with the
 * activity's fields. Most branches open another activity and pass the group in the intent extras.
 * The favorites and fans controls instead switch the tab and refresh counts, and the back button
 * finishes the screen. Clicks on schoolText and on unmatched views do nothing.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.web.service.TXNetWorkManager;

import java.util.ArrayList;

class GroupActionClickListener2 implements View.OnClickListener {
	final TXSocialGroupDetailActivity activity;
	
	GroupActionClickListener2(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(v == activity.schoolText){
			
		} else if(v == activity.activitiesLayout){
			Intent intent = new Intent();
			intent.setClass(activity.context, TXMyActivitiesActivity.class);
			intent.putExtra("intent_type", 1);
			intent.putExtra("social_group", activity.group);
			activity.startActivity(intent);
		} else if(v == activity.leftButton){
			// When the screen was opened from the main screen, the main activity is started with
			// back_to_start before this one finishes.
			if(activity.enterByMain){
				Intent intent = new Intent();
				intent.putExtra("back_to_start", true);
				intent.setClass(activity.context, TXMainActivity.class);
				activity. startActivity(intent);
			}
			
			activity.finish();
		} else if(v == activity.membersLayout){
			Intent intent = new Intent();
			// The members screen opens only when pendingFlag is set; otherwise the click is
			// ignored.
			if(activity.pendingFlag){
				// Social groups get the related-members screen with REQUEST_MEMBERS as the request
				// code. Other groups go to the user search screen with an empty user list, type
				// list_member, the group's name and id, and request code 0.
				if(activity.isSocialGroup()){
					intent.setClass(activity.context, TXGroupRelatedActivity.class);
					intent.putExtra("intent_type", 0);
					intent.putExtra("social_group", activity.group);
					activity.startActivityForResult(intent, TXSocialGroupDetailActivity.REQUEST_MEMBERS);
				} else {
					intent.setClass(activity.context, TXListUserSearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("users", new ArrayList<Object>());
					bundle.putSerializable("type", "list_member");
					bundle.putSerializable("groupName", activity.group.getName());
					bundle.putSerializable("groupId", activity.group.getId());
					intent.putExtras(bundle);
					intent.putExtra("scope_type", 0);
					activity.startActivityForResult(intent, 0);
				}
			}
		} else if(v == activity.momentsText){
			Intent intent = new Intent();
			intent.setClass(activity.context, TXSocialGroupMomentsActivity.class);
			intent.putExtra("social_group", activity.group);
			activity.startActivity(intent);
		} else if(v == activity.creatorNameLayout){//查看群主资料
			Intent intent = new Intent();
			intent.putExtra("PERSONAL_USER_ID", activity.group.getCreatorId());
			intent.putExtra("PERSONAL_USER_NICKNAME",
					activity.group.getCreatorName());
			intent.setClass(activity.context, TXUserProfileActivity.class);
			activity. startActivity(intent);
		} else if(v == activity.optionView.favoritesLayout){
			activity.switchTab(TXSocialGroupDetailActivity.TAB_PRAISE);
			// A like is sent only when there is an active network. Without one, only the tab
			// switch happens and a toast is shown.
			boolean isInNetWork = TXNetWorkManager.getActiveNetwork(activity.context) != null;
			if (isInNetWork) {
				activity.praiseGroup();
				activity.updateCounts();
			} else {
				Toast.makeText(activity.context, ResourceIds2.tip_not_network, Toast.LENGTH_SHORT).show();
			}
			
		} else if(v == activity.optionView.fansLayout){
			activity.switchTab(TXSocialGroupDetailActivity.TAB_FOLLOW);
			activity. updateFollowIcon();
			activity. updateCounts();
		} else if(v == activity.nicknameLayout){
			Intent intent = new Intent();
			// The extras this screen was started with are reused, with the group and the type
			// nickname added, so the rename screen also receives all original extras.
			Bundle extras = activity.getIntent().getExtras();
			extras.putSerializable("groupinfo", activity.group);
			extras.putSerializable("type", new String("nickname"));
			intent.putExtras(extras);
			intent.putExtra("scope_type", 0);
			intent.setClass(activity.context,TXGroupChangeNameActivity.class);
			activity. startActivityForResult(intent, 0);
		} 
	}
}
