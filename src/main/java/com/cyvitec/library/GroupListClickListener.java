/*
 * Handles title-bar clicks on the list screen by comparing the clicked view with leftButton and
 * rightButton: left ends the activity, right opens the group create screen, and other views do
 * nothing.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class GroupListClickListener implements OnClickListener {

    final TXSocialGroupListActivity activity;

    GroupListClickListener(TXSocialGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		if (v == activity.leftButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			Intent intent = new Intent();
			intent.setClass(activity, TXSocialGroupCreateActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("EnterByMain", true);//从主界面进入发布俱乐部
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
    }
}
