/*
 * Applies background results to the user search screen on the UI thread. SearchUsersRunnable2
 * sends 0, 3 or 4 for search pages. SubmitMembersRunnable sends 2 on a successful add, 1 on an
 * error, and -1 on an exception, which reaches the default branch. For message 1, errorCode and
 * missingFriendId are read from the activity, where the runnable stored them before sending.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;

class ResultHandler extends Handler {
	final TXListUserSearchResultActivity activity;
	ResultHandler(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			LoadingDialog.dismiss();
			// For 20202 the missing friend's local profile is deleted and the toast names them.
			// Other errors show msg.obj, which holds the server's description.
			if(this.activity.errorCode == 20202)
			{
				//显示提示用户删除好友
				TXUser u = SyncManager.getInstance().getUser(this.activity, this.activity.missingFriendId);
				String nickName = u.getNickName();
				String ss = activity.getResources().getString(ResourceIds2.groups_need_add_friend_first);
				String msg2 = nickName+ss;
				System.out.println(String.format("missingFriendId:%d", this.activity.missingFriendId));
				int userId = UserSession.getInstance().user.getId();
				boolean flag = DataManager.getInstance().deleteUserProfile(userId, this.activity.missingFriendId) > 0;
				System.out.println(String.format("delete contact:%s", flag?"succeed":"failed"));
				ToastUtil.showToast(this.activity, msg2);
			}
			else
				ToastUtil.showToast(this.activity, (String) msg.obj);
			break;
		// 0 is a loaded search page and 3 is error 2007; both advance searchPage so the next
		// request asks for the following page.
		case 0:// 服务器返回数据成功
		case 3:
			this.activity.searchPage = this.activity.searchPage + 1;
			// hasMore is recomputed from all the results the adapter holds and then decides
			// whether pull-to-load is enabled.
			this.activity.updateHasMore(this.activity.userAdapter.getSearchResults());
			this.activity.userListView.setPullLoadEnabled(this.activity.hasMore);
			this.activity.userAdapter.notifyDataSetChanged();
			this.activity.resetFooter();
			break;
		// 4 is a search page that failed: the footer stops loading and searchPage stays.
		case 4:
			this.activity.resetFooter();
			break;
		// -1 and any other unlisted code land here.
		default:
			LoadingDialog.dismiss();
			ToastUtil.showToast(
					this.activity,
					ResourceIds2.add_failed);
			break;
		// Message 2 returns the adapter's users plus activity.users to the caller with RESULT_OK
		// and closes.
		case 2:
			LoadingDialog.dismiss();
			ToastUtil.showToast(
					this.activity,
					ResourceIds2.add_successfully);
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			// The selected users get activity.users appended, so the returned list carries both.
			ArrayList<TXUser> identicalUsers = this.activity.userAdapter
					.getSelectedUsers();
			identicalUsers.addAll(this.activity.users);
			data.putExtra("users", identicalUsers);
			// The caller also receives the group's name, id and social type, plus the fixed type
			// list_member.
			data.putExtra("groupName", this.activity.groupName);
			data.putExtra("type", "list_member");
			data.putExtra("social_group_type", this.activity.socialGroupType);
			data.putExtra("groupId", this.activity.groupId);

			this.activity.setResult(Activity.RESULT_OK, data);

			this.activity.finish();
			break;
		}
	}

}
