/*
 * Runs the school-option screen's joinSchool call off the main thread and turns its integer result
 * into feedback. 0 hides the keyboard, shows a success toast, restarts TXMainActivity with
 * back_to_main_and_add_new_school set and finishes. 40013, 40014 and 40015 each show their own
 * message, and any other value shows the server-connection error.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class JoinSchoolTask extends AsyncTask<Void, Void, Integer> {
    final TXSchoolOptionActivity activity;

    JoinSchoolTask(TXSchoolOptionActivity activity) {
        this.activity = activity;
    }

    protected Integer doInBackground(Void... params) {
        return activity.joinSchool();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The dialog is dismissed here for every result, so the dismiss calls in the error
        // branches repeat it.
        LoadingDialog.dismiss();
        if (result == 0) {
            activity.hideKeyboard();
            ToastUtil.showToast(activity, ResourceIds2.square_joinin_success);
            Intent intent = new Intent();
            intent.putExtra("back_to_main_and_add_new_school", true);
            intent.setClass(activity, TXMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (result == 40013) {
            ToastUtil.showToast(activity, ResourceIds2.square_joinNo_exist);
            LoadingDialog.dismiss();
        } else if (result == 40014) {
            ToastUtil.showToast(activity, ResourceIds2.square_joinNo_expire);
            LoadingDialog.dismiss();
        } else if (result == 40015) {
            ToastUtil.showToast(activity, ResourceIds2.square_joinNo_not_exist);
            LoadingDialog.dismiss();
        } else {
            ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }
}
