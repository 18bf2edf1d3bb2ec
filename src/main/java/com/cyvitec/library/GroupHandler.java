/*
 * Receives result messages after a notification setting update. It hides the loading indicator for
 * every message, saves the group locally on what 0, and shows a connection error toast on what 2.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.ToastUtil;

class GroupHandler extends Handler {
	final TXSocialGroupDetailActivity activity;
	
	GroupHandler(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		
		switch (msg.what) {
		case 0://修改提醒设置成功
			DataManager.getInstance().saveGroup(activity.group, activity.userId);
			break;
		case 2://连接服务器错误
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
			break;
		default:
			break;
		}
	}
}
