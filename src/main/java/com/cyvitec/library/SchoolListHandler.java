/*
 * Opens the school list screen on the UI thread when signalled with 0, as ClearCacheTask does,
 * passing activity.schoolList serialized under the key schools. Any message first closes the
 * loading dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class SchoolListHandler extends Handler {
	final TXMeUserInfoActivity activity;

	SchoolListHandler(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		switch (message.what){
		case 0:
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putSerializable("schools",  activity.schoolList);
			intent.putExtras(bundle);
			intent.setClass(activity, TXListSchoolActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
