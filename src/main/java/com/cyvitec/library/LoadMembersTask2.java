/*
 * Sends an admin-role change for one member through the activity's setAdminRole on a worker
 * thread. Back on the UI thread, it closes the loading dialog. On 0 it reloads the member list and
 * refreshes the search adapter; otherwise it shows a connection-error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class LoadMembersTask2 extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolMemberListActivity activity;
    private final int memberId;
    private final boolean admin;

    LoadMembersTask2(TXSchoolMemberListActivity activity, int memberId, boolean admin) {
			this.activity = activity;
        this.memberId = memberId;
        this.admin = admin;
    }

    protected Integer setAdminRole(Void... voids) {
        return this.activity.setAdminRole(this.memberId, this.admin);
    }

    protected void applyLoadResult(Integer result) {
        super.onPostExecute(result);

        LoadingDialog.dismiss();
        if (result == 0) {
            this.activity.runLoadMembersTask();
            // The search adapter is notified right after the reload is requested, so it redraws
            // with whatever data it holds at this point.
            this.activity.searchAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return setAdminRole(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyLoadResult(result);
    }
}
