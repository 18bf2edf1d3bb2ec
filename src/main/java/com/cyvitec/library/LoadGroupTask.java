/*
 * Refreshes the group shown by TXGroupDetailActivity from the server in an AsyncTask. On success
 * the response's group replaces activity.group and is written through TXDataManager before the
 * task returns 0. Failures map to 10111 when the server reports error code "10111", to 1 for other
 * rejections or a null response, and to 2 for a ServiceException.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;
import com.cyvitec.util.ToastUtil;

class LoadGroupTask extends AsyncTask<Void, Void, Integer> {
    private final TXGroupDetailActivity activity;

    LoadGroupTask(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadGroup(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLoadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private Integer loadGroup(Void[] params) {
        Integer res;
        try {
            TXGetGroupProfileResponse response = ServiceApi.getGroupProfile(activity.userId, activity.group.getId());
            if (response != null && response.resultOK()) {
                // The activity's group reference is replaced on the worker thread; the screen only
                // redraws from it later, when handleLoadResult calls bindData.
                activity.group = response.getGroup();
                TXDataManager dataManager = TXDataManager.getInstance();
                dataManager.updateGroup(activity.group, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
                res = 0;
            } else {
                if (response != null && response.getErrorCode().equals("10111")) {
                    res = 10111;
                } else {
                    res = 1;
                }
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            res = 2;
        }
        return res;
    }

    private void handleLoadResult(Integer res) {
        super.onPostExecute(res);
        activity.hideLoading();
        if (res == 0) {
            activity.dismissed = false;
            activity.bindData();
            activity.hideContentLayouts();
        } else if (res == 10111) {
            ToastUtil.showToast(activity.context, ResourceIds2.group_is_not_exist);
            activity.finish();
        } else if (res == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
        } else if (res == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
