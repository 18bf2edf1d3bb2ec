/*
 * Runs GroupMomentList.fetchMoments in the background and applies its result code on the main
 * thread. Code 0 hands the moments list to the adapter and enables pull-to-load from hasMore. Code
 * 10111 shows a group-not-exist toast, and any other code shows a connection error toast. The
 * refresh and load-more indicators stop in every case.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class MomentsLoadTask extends AsyncTask<Void, Void, Integer> {
    final GroupMomentList owner;

    MomentsLoadTask(GroupMomentList groupMomentList) {
        this.owner = groupMomentList;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return owner.fetchMoments();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        owner.hideProgress();
        if (result == 0) {
            owner.listView.setPullLoadEnabled(owner.hasMore);
            owner.adapter.setMoments(owner.moments);
            owner.adapter.notifyDataSetChanged();
        } else if (result == 10111){
            ToastUtil.showToast(owner.context, ResourceIds2.group_is_not_exist);
        }else
            Toast.makeText(owner.context, owner.context.getString(ResourceIds2.connect_server_error), Toast.LENGTH_SHORT).show();
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
    }
}
