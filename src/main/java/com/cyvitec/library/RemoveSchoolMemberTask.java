/*
 * Runs the activity's transferOwnership for one user id and nickname on a worker thread. On the UI
 * thread it closes the loading dialog. It then finishes the activity on 0, or shows a
 * connection-error toast for any other result.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class RemoveSchoolMemberTask extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolMemberListActivity activity;
    private final int userId;
    private final String nickName;

    RemoveSchoolMemberTask(TXSchoolMemberListActivity activity, int userId, String nickName) {
			this.activity = activity;
        this.userId = userId;
        this.nickName = nickName;
    }

    /**
     * Runs on the worker thread through the activity's transferOwnership. Only 0 counts as success.
     */
    protected Integer transferOwnership(Void... voids) {
        return this.activity.transferOwnership(userId, nickName);
    }

    protected void applyTransferResult(Integer result) {
        super.onPostExecute(result);

        LoadingDialog.dismiss();
        // On success the screen closes instead of refreshing. The activity's context is cast to
        // TXBaseActivity, so it must be one or this throws ClassCastException.
        if (result == 0) {
            ((TXBaseActivity) this.activity.context).finish();
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return transferOwnership(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyTransferResult(result);
    }
}
