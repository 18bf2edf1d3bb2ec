/*
 * Runs the activity's createSchool off the main thread and acts on its integer result: 0 reports
 * success and closes the screen, 40007 reports that the name exists, and any other code shows a
 * connection error.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SquareCreateTask extends AsyncTask<Void, Void, Integer> {

    final TXSquareCreateActivity activity;

    SquareCreateTask(TXSquareCreateActivity activity) {
        this.activity = activity;
    }
    
    protected Integer doInBackground(Void... arg0) {
        return activity.createSchool();
    }

    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        LoadingDialog.dismiss();
        if (errorCode == 0) {
        	ToastUtil.showToast(activity,
        			ResourceIds2.square_create_successful);
			// After success the main screen is opened with back_to_main_and_add_new_school when
			// the screen was entered from main or the square is marked default; the activity
			// finishes in both cases.
			if (activity.enterByMain || activity.isDefault){
			    Intent intent = new Intent();
			    intent.putExtra("back_to_main_and_add_new_school", true);
			    intent.setClass(activity, TXMainActivity.class);
			    activity.startActivity(intent);
		    }
			activity.finish();
        } else if (errorCode == 40007) {
        	ToastUtil.showToast(activity,
        			ResourceIds2.square_create_name_exist);
        } else {
        	ToastUtil.showToast(activity,
        			ResourceIds2.connect_server_error);
        }
    }

}
