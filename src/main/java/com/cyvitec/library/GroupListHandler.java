/*
 * Handles the results that LoadGroupProfileTask posts, dismissing the loading dialog for every
 * message. Code 0 opens the group detail screen with the loaded group and the scope type, under
 * request code 0. Code 2 shows a connection error toast. Any other code only closes the dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupListHandler extends Handler {
	
	final TXGroupListActivity activity;
	
	GroupListHandler(final TXGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		LoadingDialog.dismiss();
		
		switch (msg.what) {
		
			case 0:
				
				Intent intent = new Intent();
				
				// selectedGroup is filled by LoadGroupProfileTask before it sends code 0.
				intent.putExtra("groupinfo", this.activity.selectedGroup);
				intent.putExtra("scope_type", this.activity.scopeType);
				
				intent.setClass(this.activity, TXGroupDetailInfoActivity.class);
				
				this.activity.startActivityForResult(intent, 0);
				break;
				
			case 2:
				
				ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
				break;
		}
	}
}
