/*
 * Fetches one page of the user's social groups in the background and merges it into the groups
 * screen on the UI thread. loadGroups builds the request, stores the response in loaded and
 * returns a status code; showResult runs through onPostExecute and reads loaded only when that
 * code is 0. A refresh requests from index 0 and replaces the groups list, while any other load
 * starts at the activity's pageIndex and appends. selectType picks the adapter that receives the
 * data, and the activity's page picks the adapter the list shows.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXSocialGroupSelectRequest;
import com.cyvitec.service.responses.TXSocialGroupSelectResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class LoadGroupsTask extends AsyncTask<Void, Void, Integer> {

    private final boolean refresh;
    private final int selectType;
    /**
     * Written on the background thread by loadGroups and read in showResult only after a 0 result,
     * so it is set there.
     */
    private TXSocialGroupSelectResponse loaded;
    final TXMySocialGroupsActivity activity;

    LoadGroupsTask(TXMySocialGroupsActivity activity, int selectType, boolean refresh) {
        this.activity = activity;
        this.selectType = selectType;
        this.refresh = refresh;
    }

    // Result codes: 0 = success, 1 = request failed, 2 = service error
    protected Integer loadGroups(Void... p) {
        try {
            TXSocialGroupSelectRequest request = new TXSocialGroupSelectRequest();
            request.setUserId(UserSession.getInstance().user.getId());

            // A value of -1 means no other user; any other value asks for that user's groups.
            if (activity.otherUserId != -1) {
                request.setOtherUserId(activity.otherUserId);
            }
            request.setGroupType("");
            request.setOrderType(0);
            request.setSelectType(this.selectType);
            // The page size is 20; for example, a pageIndex of 40 asks for groups from 40 onward,
            // while a refresh always restarts at 0.
            request.setBeginIndex(this.refresh ? 0 : activity.pageIndex);
            request.setLimitation(20);
            TXSocialGroupSelectResponse response = ServiceApi.selectSocialGroups(request);
            if ((response == null) || (!response.resultOK())) {
                return 1;
            }
            // Runs off the UI thread, before showResult, so hasMore is already updated when
            // pull-to-load is enabled.
            activity.updateHasMore(response.getGroups());
            this.loaded = response;
            return 0;
        } catch (ServiceException e) {
            e.printStackTrace();
            return 2;
        }
    }

    protected void showResult(Integer result) {
        super.onPostExecute(result);
        // Both indicators stop before the result is checked, so a failed load does not leave them
        // spinning.
        this.activity.groupList.stopRefresh();
        this.activity.groupList.stopLoadMore();
        if (result == 0) {
            TXSocialGroupSelectResponse response = this.loaded;
            if (this.refresh) {
                activity.groups.clear();
            }

            // A selectType other than 0 or 1 updates no adapter, but its groups are still added to
            // the list below.
            switch (this.selectType) {
                case 0:
                    if (this.refresh) {
                        activity.joinedAdapter.setGroupsAndRefresh(response.getGroups(), false);
                    } else {
                        activity.joinedAdapter.appendGroups(response.getGroups());
                    }
                    break;
                case 1:
                    if (this.refresh) {
                        activity.likedAdapter.setGroupsAndRefresh(response.getGroups(), false);
                    } else {
                        activity.likedAdapter.appendGroups(response.getGroups());
                    }
                    break;
            }

            activity.groups.addAll(response.getGroups());
            // Advances by the number of groups received; for example, 40 plus a 20-group page
            // gives 60 for the next load.
            activity.pageIndex += response.getGroups().size();
            switch (this.activity.page) {
                case 0:
                    this.activity.groupList.setAdapter(this.activity.joinedAdapter);
                    // The adapter is notified only when the selected segment matches this page.
                    if (this.activity.segmentView.getSelectedIndex() == 0) {
                        this.activity.joinedAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    this.activity.groupList.setAdapter(this.activity.likedAdapter);
                    if (this.activity.segmentView.getSelectedIndex() == 1) {
                        this.activity.likedAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            this.activity.groupList.setPullLoadEnabled(this.activity.hasMore);
        } else if (result == 1) {
            ToastUtil.showToast(this.activity.context, ResourceIds2.request_data_error);
        } else if (result == 2) {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
        }
        // Runs for every result, including codes that no branch handles.
        LoadingDialog.dismiss();
    }

    @Override
    protected Integer doInBackground(Void... paramVarArgs) {
        return loadGroups(paramVarArgs);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }
}
