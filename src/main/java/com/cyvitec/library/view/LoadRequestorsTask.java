/*
 * Background task that loads one page of requestors for a GroupRequestView and then updates its
 * list. doInBackground picks the group or activity fetch by the owner's type. onPostExecute
 * dismisses the loading dialog and ends the list's load-more and refresh states, then shows the
 * new data or a toast.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class LoadRequestorsTask extends AsyncTask<Void, Void, Integer> {
    final GroupRequestView owner;

    LoadRequestorsTask(GroupRequestView owner) {
        this.owner = owner;
    }

    protected Integer loadRequestors(Void... params) {
        if (this.owner.type == GroupRequestView.TYPE_GROUP) {
            return Integer.valueOf(this.owner.fetchGroupRequestors());
        }
        if (this.owner.type == GroupRequestView.TYPE_ACTIVITY) {
            return Integer.valueOf(this.owner.fetchActivityRequestors());
        }
        // An unknown type returns -1, which ends in the generic server-error toast.
        return Integer.valueOf(-1);
    }

    protected void onLoaded(Integer resultCode) {
        super.onPostExecute(resultCode);
        LoadingDialog.dismiss();
        this.owner.listView.stopLoadMore();
        this.owner.listView.stopRefresh();
        // On success, the adapter receives the whole accumulated requestors list, and pull-to-load
        // follows hasMore from the page just fetched.
        if (resultCode.intValue() == 0) {
            this.owner.adapter.updateUsers(this.owner.requestors);
            this.owner.adapter.notifyDataSetChanged();
            this.owner.listView.setPullLoadEnabled(this.owner.hasMore);
        } else if (resultCode.intValue() == 10111) {
            ToastUtil.showToast(this.owner.context, ResourceIds2.group_is_not_exist);
        } else {
            ToastUtil.showToast(this.owner.context, ResourceIds2.connect_server_error);
        }
    }

    protected Integer doInBackground(Void... params) {
        return loadRequestors(params);
    }

    protected void onPostExecute(Integer resultCode) {
        onLoaded(resultCode);
    }
}
