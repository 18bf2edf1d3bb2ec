/*
 * Runs the group-creation screen's createGroup call off the main thread, then reports its integer
 * result on the main thread. 0 is success, 10303 gets its own message, and any other value shows
 * the server-connection error.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class CreateGroupTask extends AsyncTask<Void, Void, Integer> {
    final TXSocialGroupCreateActivity activity;

    CreateGroupTask(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    protected Integer doInBackground(Void... params) {
        return activity.createGroup();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Dismissing before the branches closes the loading dialog whatever the result is.
        LoadingDialog.dismiss();
        if (result == 0) {
            ToastUtil.showToast(activity, ResourceIds2.group_create_successful);
            // TXMainActivity is started with back_to_main only when the screen was opened from the
            // main screen; the screen finishes on success either way.
            if (activity.enterByMain) {
                Intent intent = new Intent();
                intent.putExtra("back_to_main", true);
                intent.setClass(activity, TXMainActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        } else if (result == 10303) {
            ToastUtil.showToast(activity, ResourceIds2.group_create_error_10303);
        } else {
            ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
        }
    }
}
