/*
 * Removes a member in the background through the activity's removeMember. Back on the UI thread,
 * it closes the loading dialog. On a 0 result it drops the user from the member adapter and
 * reloads the list. Any other result shows a connection-error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class DeleteMemberTask extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolMemberListActivity activity;

    private final TXUser user;

    DeleteMemberTask(TXSchoolMemberListActivity activity, TXUser user) {
			this.activity = activity;
        this.user = user;
    }

    protected Integer deleteMember(Void... voids) {
        return this.activity.removeMember(user.getId());
    }

    protected void applyDeleteResult(Integer result) {
        super.onPostExecute(result);

        LoadingDialog.dismiss();
        // Comparing the Integer to 0 unboxes it, so a null result would throw here.
        if (result == 0) {
            this.activity.memberAdapter.removeUser(this.user);
            this.activity.runLoadMembersTask();
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return deleteMember(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyDeleteResult(result);
    }
}
