/*
 * Shows a group's moments in a pull-to-refresh list by merging moments cached in TXDataManager
 * with pages fetched from the service. Construction builds the adapter, registers observers, fills
 * the list from the cache and starts a MomentsLoadTask. That task calls fetchMoments in the
 * background and hands the shared moments list to the adapter on success. The refreshing flag
 * decides whether a fetch replaces the list from the top or appends the page after the last shown
 * moment. The observers edit the adapter's list in place.
 */
package com.cyvitec.library.ui;

import android.content.Context;

import com.cyvitec.common.LogUtil;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.MomentGroupAdapter;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetMomentsByGroupRequest;
import com.cyvitec.service.responses.TXGetMomentsByGroupResponse;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GroupMomentList extends GroupMomentsView implements XListViewCallback {

    /**
     * Registered by the two-argument constructor and by onShow, and removed in onHide.
     */
    private ActionHandler<TXComment> commentObserver = new CommentObserver(this, CommentTask.class);
    /**
     * Registered by both constructors and removed only in release.
     */
    private ActionHandler<TXMoment> momentObserver = new MomentObserver(this, MomentTask.class);
    MomentGroupAdapter adapter;
    /**
     * Snapshot of the cached state 2 moments from reloadMoments. removeStaleMoments checks each
     * fetched page against it and drops the entries it has checked.
     */
    private List<TXMoment> originalMoments;
    private List<TXMoment> localMoments;
    /**
     * List the adapter shows; fetchMoments fills it off the main thread.
     */
    List<TXMoment> moments;

    /**
     * While true, the next fetch sends no cursor and replaces the list; the first successful fetch
     * clears it.
     */
    private boolean refreshing = true;

    /**
     * refreshHeader must run first because it creates the adapter that reloadMoments fills. This
     * variant leaves commentObserver for onShow to register.
     */
    public GroupMomentList(Context context, TXGroup txGroup, boolean loadHeader) {
        super(context, txGroup, loadHeader);
        refreshHeader();
        Task.addListener(momentObserver);
        reloadMoments();
        showProgress();
        loadMoments();
    }

    public GroupMomentList(Context context, TXGroup txGroup) {
        super(context, txGroup);
        refreshHeader();
        Task.addListener(momentObserver);
        Task.addListener(commentObserver);
        reloadMoments();
        showProgress();
        loadMoments();
    }

    /**
     * Searches the adapter's list, not moments, and returns the first row whose id text matches,
     * or null.
     */
    TXMoment findMoment(String momentId) {
        if (adapter.getMoments() != null) {
            for (int i = 0; i < adapter.getMoments().size(); ++i) {
                TXMoment m = adapter.getMoments().get(i);
                if (m.getMomentIdText().equals(momentId)) {
                    return m;
                }
            }
        }
        return null;
    }

    // Deletes cached moments within the span of the fetched page that the server no longer returns.
    private  void removeStaleMoments(List<TXMoment> localMoments, List<TXMoment> serverMoments){
        boolean hasChange = true;
        if (serverMoments.isEmpty()){
            return;
        }
        // Oldest time in the page, as read by AppUtils.uuidTime from each id. Cached moments older
        // than this lie beyond the page and are skipped.
        long oldest = Long.MAX_VALUE;
        for (TXMoment serverMoment : serverMoments){
            oldest = Math.min(oldest, AppUtils.uuidTime(serverMoment.getMomentIdText()));
        }
        for (Iterator<TXMoment> it = localMoments.iterator(); it.hasNext(); ){
            TXMoment cachedMoment = it.next();
            if (AppUtils.uuidTime(cachedMoment.getMomentIdText()) < oldest){
                continue;
            }
            // Every cached moment at or after that time leaves the snapshot whether or not it was
            // found, so later pages never check it again.
            it.remove();
            boolean removedOnServer = true;
            for (TXMoment serverMoment : serverMoments){
                if (cachedMoment.getMomentIdText().equals(serverMoment.getMomentIdText())){
                    removedOnServer = false;
                    break;
                }
            }
            if (removedOnServer){
                LogUtil.error("TEST", "del this moment");
                // Only moments absent from the page are deleted from the store. For example, with
                // page times 100 to 200, a missing cached moment at 150 is deleted and one at 90
                // is kept.
                TXDataManager.getInstance().deleteMoment(cachedMoment.getMomentIdText(),currentUserId);
                hasChange = true;
            }else {
                LogUtil.error("TEST", "this moment is saved");
                hasChange = false;
            }
        }
        if (hasChange){
            LogUtil.error("TEST", "del moment");
        }else {
            LogUtil.error("TEST", "no diff moment");
        }
    }
    private synchronized void loadMoments() {
        new MomentsLoadTask(this).execute();
    }


    @Override
    public void onRefresh() {
        // The list is emptied and load-more is disabled until the reply reports whether more pages
        // exist.
        moments.clear();
        listView.setPullLoadEnabled(false);
        loadMoments();
        refreshing = true;


    }

    @Override
    public void onLoadMore() {
        loadMoments();
    }

    @Override
    public void refreshHeader() {
        super.refreshHeader();
        // A new adapter replaces the old one, so rows shown before are dropped until the list is
        // set again.
        adapter = new MomentGroupAdapter(context, listView);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnabled(true);
        listView.setOnItemClickListener(new MomentItemClickListener(this));
        listView.setRefreshListener(this);
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
    }

    @Override
    public void onShow() {
        super.onShow();
        Task.addListener(commentObserver);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHide() {
        super.onHide();
        Task.removeListener(commentObserver);
    }

    @Override
    public void release() {
        adapter.release();

        Task.removeListener(momentObserver);
    }


    public void reloadMoments(){

        // State 2 moments form the base list, and local moments in states 1 and 3 are put in front
        // of them.
        moments = TXDataManager.getInstance().getMomentsByState(group.getId(), UserSession.getInstance().user.getId(), new Integer[]{Integer.valueOf(2)});
        originalMoments = new ArrayList<TXMoment>();
        originalMoments.addAll(moments);
        localMoments = TXDataManager.getInstance().getMomentsByState(group.getId(),UserSession.getInstance().user.getId(), Integer.valueOf(1), Integer.valueOf(3));
        if (localMoments != null) {
            moments.addAll(0, localMoments);
            adapter.setMoments(moments);
        } else {
            adapter.setMoments(moments);
        }
        adapter.notifyDataSetChanged();
        refreshing = true;
    }
    /**
     * Returns 0 on success, 10111 when the service reports that code, and 1 on any other failure
     * or on a ServiceException.
     */
    protected Integer fetchMoments() {

        TXGetMomentsByGroupRequest request = new TXGetMomentsByGroupRequest();
        request.setGroupId(group.getId());
        request.setLimitation(20);
        request.setUserId(currentUserId);

        // Outside a refresh, the last shown moment id is the page cursor; an empty list or a
        // refresh sends none.
        if (moments.size() - 1 >= 0&&!refreshing) {
            request.setLastMomentId(moments.get(moments.size() - 1).getMomentIdText());
        } else {
            request.setLastMomentId(null);
        }

        try {
            TXGetMomentsByGroupResponse result = ServiceApi.getMomentsByGroup(request);
            if (result != null && result.resultOK()) {
                List<TXMoment> newMoments = result.getMoments();
                updateHasMore(newMoments);
                boolean firstPage = false;
                // The list is cleared only after a successful reply, and later calls send a cursor
                // until the next refresh.
                if (refreshing) {
                    refreshing = !refreshing;
                    moments.clear();
                    firstPage = true;
                }

                // Local moments are re-read so that a first page shows them above the fetched
                // ones; later pages only append.
                localMoments = TXDataManager.getInstance().getMomentsByState(group.getId(),UserSession.getInstance().user.getId(), Integer.valueOf(1), Integer.valueOf(3));
                if (localMoments != null && firstPage) {
                    moments.addAll(localMoments);
                    moments.addAll(newMoments);
                } else {
                    moments.addAll(newMoments);
                }
                removeStaleMoments(originalMoments, newMoments);
                if (moments!= null){
                    for (int i = 0; i < moments.size(); i++) {
                        TXMoment moment = moments.get(i);
                        ArrayList<String> originalList = null;
                        ArrayList<String> thumbnailList = null;
                        // Spaces are stripped only for the emptiness test, so "a, b" still splits
                        // into "a" and " b".
                        if(moment.getOriginalImageUuids() != null && !"".equals(moment.getOriginalImageUuids().replace(" ", ""))) {
                            String[] ids = moment.getOriginalImageUuids().split(",");
                            originalList = new ArrayList<String>();
                            for (String temp: ids) {
                                originalList.add(temp);
                            }
                        }

                        if(moment.getThumbnailImageUuids() != null && !"".equals(moment.getThumbnailImageUuids().replace(" ", ""))) {
                            String[] ids = moment.getThumbnailImageUuids().split(",");
                            thumbnailList = new ArrayList<String>();
                            for (String temp: ids) {
                                thumbnailList.add(temp);
                            }
                        }

                        moment.setGroupId(group.getId());
                        moment.setOriginalImageUuidsList(originalList);
                        moment.setThumbnailImageUuidsList(thumbnailList);
                        moment.setCreateMomentDate(new Date(AppUtils.uuidTime(moment.getMomentIdText())));
                        // Every shown moment, local ones included, is written back to the store on
                        // each successful fetch.
                        TXDataManager.getInstance().updateMoment(moment, moment.getMomentIdText(), currentUserId);
                        // While the view is expanded, the first row of a first page becomes the
                        // group's last moment, and that row may be a local moment.
                        if (firstPage && expanded && group != null&&i==0) {
                            group.setLastMoment(moment);
                            TXDataManager.getInstance().saveGroup(group, currentUserId);
                        }
                    }
                }
            }else if(result != null&&result.getErrorCode().equals("10111")){
                // Passed through so MomentsLoadTask can show the group-not-exist toast.
                return 10111;
            }else{
                return 1;
            }

            return 0;
        } catch (ServiceException e) {
            e.printStackTrace();
            return 1;
        }
    }
}
