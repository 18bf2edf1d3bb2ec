/*
 * Runs the activity's updateSchool off the main thread. On result 0 it returns the activity's
 * school to the caller in the school extra with RESULT_OK and finishes; 40007 shows the
 * name-exists toast, and other codes show a connection error while the screen stays open.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SquareSchoolSubmitTask extends AsyncTask<Void, Void, Integer> {

    final TXSquareCreateActivity activity;

    SquareSchoolSubmitTask(TXSquareCreateActivity activity) {
        this.activity = activity;
    }
    
    protected Integer doInBackground(Void... arg0) {
        return activity.updateSchool();
    }

    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        LoadingDialog.dismiss();
        if (errorCode == 0) {
        	Intent intent = new Intent();
        	intent.putExtra("school", activity.school);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (errorCode == 40007) {
        	ToastUtil.showToast(activity,ResourceIds2.square_create_name_exist);
        } else {
        	ToastUtil.showToast(activity,
        			ResourceIds2.connect_server_error);
        }
    }

}
