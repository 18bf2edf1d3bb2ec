/*
 * Loads a page of moments for the moments screen's user off the main thread, with a limitation of
 * 20. doInBackground runs loadMoments, which builds the request, calls the service, and updates
 * the screen's moments list and the local cache. It returns 0 for success, 1 for a missing or
 * failed response and 2 for a ServiceException. onPostExecute passes that code to onMomentsLoaded,
 * which updates the list or shows a toast, then stops refresh, load-more and the loading view.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXMomentsOfSelectSocialRequest;
import com.cyvitec.service.responses.TXMomentsOfSelectSocialResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ToastUtil;

import java.util.Date;
import java.util.Iterator;

class MomentLoadTask extends AsyncTask<Void, Void, Integer> {
    final TXMyMomentsActivity activity;
    /**
     * True replaces the list starting from the first page; false appends the page after the last
     * loaded moment.
     */
    private final boolean refresh;

    MomentLoadTask(TXMyMomentsActivity mymomentsactivity, boolean flag) {
        super();
        activity = mymomentsactivity;
        refresh = flag;
    }

    protected Integer loadMoments(Void params[]) {
        Integer integer1;
        try {
            TXMoment txmoment = null;
            TXMomentsOfSelectSocialRequest request = new TXMomentsOfSelectSocialRequest();
            // Viewing one's own moments sends only that id. Viewing someone else's sends the
            // session user plus the other user's id.
            if (activity.user.getId() == UserSession.getInstance().user.getId()) {
                request.setUserId(activity.user.getId());
            } else {
                request.setUserId(UserSession.getInstance().user.getId());
                request.setOtherUserId(activity.user.getId());
            }
            request.setOrderType(0);
            request.setSelectType(2);
            // Load-more sends the last moment's id as a cursor. A refresh, or an empty list, sends
            // null to start from the first page.
            if (!refresh && activity.moments.size() - 1 >= 0) {
                request.setLastMomentId(activity.moments.get(activity.moments.size() - 1).getMomentIdText());
            } else {
                request.setLastMomentId(null);
            }
            request.setLimitation(20);
            TXMomentsOfSelectSocialResponse response = ServiceApi.getMomentsOfSelectSocial(request);
            if (response != null && response.resultOK()) {
                activity.updateHasMore(response.getMoments());
                if (refresh) {
                    // The page's last moment is the boundary for the cache cleanup below.
                    int i = response.getMoments().size();
                    if (i > 0) {
                        txmoment = response.getMoments().get(i - 1);
                    }
                    // Listed moments timed at or after the boundary are deleted from the cache
                    // before the new page is saved. For example, with a boundary time of 700,
                    // listed moments at 800 and 700 go and one at 600 stays. An empty page leaves
                    // no boundary, so every listed moment is deleted from the cache.
                    for (Iterator iterator = activity.moments.iterator(); iterator.hasNext();) {
                        TXMoment txmoment1 = (TXMoment)iterator.next();
                        if (txmoment == null || AppUtils.uuidTime(txmoment.getMomentIdText()) <= AppUtils.uuidTime(txmoment1.getMomentIdText())) {
                            TXDataManager.getInstance().deleteMoment(txmoment1.getMomentIdText(), UserSession.getInstance().user.getId());
                        }
                    }

                    // Stored with the time read from each id, as the other moment loads do.
                    for (TXMoment moment : response.getMoments()) {
                        moment.setCreateMomentDate(new Date(AppUtils.uuidTime(moment.getMomentIdText())));
                    }
                    TXDataManager.getInstance().saveMoments(response.getMoments(), UserSession.getInstance().user.getId());
                    activity.moments.clear();
                }
                activity.moments.addAll(response.getMoments());
                integer1 = Integer.valueOf(0);
            } else {
                integer1 = Integer.valueOf(1);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            integer1 = Integer.valueOf(2);
        }
        return integer1;
    }

    protected void onMomentsLoaded(Integer integer) {
        super.onPostExecute(integer);
        // Only success touches the list, and pull-to-load stays enabled only while hasMore, set by
        // updateHasMore, is true.
        if (integer.intValue() == 0) {
            activity.momentList.setPullLoadEnabled(activity.hasMore);
            activity.momentAdapter.setMoments(activity.moments);
            activity.momentAdapter.refresh();
        } else if (integer.intValue() == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
        } else if (integer.intValue() == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
        activity.momentList.stopRefresh();
        activity.momentList.stopLoadMore();
        activity.hideLoading();
    }

    @Override // android.os.AsyncTask
    protected Integer doInBackground(Void... params) {
        return loadMoments(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Integer obj) {
        onMomentsLoaded(obj);
    }
}
