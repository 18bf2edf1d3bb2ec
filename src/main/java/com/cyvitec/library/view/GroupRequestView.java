/*
 * Shows a paged list of users who asked to join a group or an activity and lets a manager accept
 * or refuse them. Each constructor fixes the type, inflates the list and starts
 * LoadRequestorsTask, which runs fetchGroupRequestors or fetchActivityRequestors in the background
 * and appends each page to requestors. Accept goes through onAccept; refuse goes through onReject
 * and a reason dialog, whose ConfirmDialogClickListener calls back into reviewGroupRequest or
 * reviewActivityRequest. The review tasks then edit requestors, the adapter and the counters on
 * the group or activity, reading and writing this view's package-private fields directly.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.GroupApplyActionListener;
import com.cyvitec.library.adapter.GroupApplyAdapter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.GetRequestorsofSocialGroupServiceRequest;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.service.responses.GetRequestorsofActivityResponse;
import com.cyvitec.service.responses.GetRequestorsofSocialGroupServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupRequestView extends LinearLayout implements GroupApplyActionListener, XListViewCallback {
    static final int TYPE_GROUP = 1;
    static final int TYPE_ACTIVITY = 2;
    /**
     * Set to TYPE_GROUP or TYPE_ACTIVITY by the constructors; every branch on type tests only
     * those two values.
     */
    int type = -1;
    /**
     * Exactly one of group and activity is set, matching type; the other stays null.
     */
    TXGroup group = null;
    TXActivity activity = null;
    Context context;
    XListView listView;
    GroupApplyAdapter adapter;
    /**
     * Requestors loaded so far, in page order; positions from the list, the dialogs and the review
     * tasks index into this list.
     */
    List<TXUser> requestors;
    private boolean manageable;

    /**
     * Input field of the most recently shown reason dialog, read by ConfirmDialogClickListener
     * when sending a refusal.
     */
    EditText alertInput;
    int userId;
    /**
     * Set by a review task whose service call succeeded, and reported through isChanged.
     */
    boolean changed = false;

    private GroupApplyActionListener actionListener;
    /**
     * Zero-based number of the next page to fetch; advanced only after a successful fetch and
     * reset by onRefresh.
     */
    private int pageIndex = 0;
    /**
     * True when the last fetched page was full, which enables pull-to-load.
     */
    boolean hasMore = false;
    RequestorRemovedListener requestorRemovedListener;

    /**
     * Builds the list for a group; the manageable flag goes to the adapter, and loading starts at
     * once.
     */
    public GroupRequestView(Context context, Boolean manageable, TXGroup group) {
        super(context);
        this.type = TYPE_GROUP;
        this.context = context;
        this.manageable = manageable;
        this.group = group;
        this.activity = null;
        initView();
        loadData();
    }

    public GroupRequestView(Context context, Boolean manageable, TXActivity activity) {
        super(context);
        this.type = TYPE_ACTIVITY;
        this.context = context;
        this.manageable = manageable;
        this.activity = activity;
        initView();
        loadData();
    }

    /**
     * Reads the current user's id from the session, inflates the list layout into this view, and
     * wires the adapter, the refresh callbacks and the item click handler.
     */
    private void initView() {
        userId = UserSession.getInstance().user.getId();
        listView = (XListView) LayoutInflater.from(context).inflate(LayoutIds.layout_group_tab, this).findViewById(ResourceIds.group_tab_listview);
        actionListener = this;
        listView.setAdapter(adapter);
        // Loading more pages starts disabled; LoadRequestorsTask enables it when a full page
        // arrives.
        listView.setPullLoadEnabled(false);
        listView.setRefreshListener(this);
        // requestors must exist before loadData runs, since the fetch methods append to it.
        requestors = new ArrayList<>();
        adapter = new GroupApplyAdapter(context, this.manageable);
        adapter.setActionListener(actionListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UserProfileItemClickListener(this));
    }

    /**
     * Shows the loading dialog and runs the fetch on the thread pool; LoadRequestorsTask dismisses
     * the dialog when the fetch finishes.
     */
    private void loadData() {
        LoadRequestorsTask loadTask = new LoadRequestorsTask(this);
        LoadingDialog.show(context, 0);
        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of queuing
        // behind them on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // Returns 0 on success, 10111 if the group no longer exists, 1 otherwise
    final int fetchGroupRequestors() {
        // Any failure, including a null response or a thrown ServiceException, leaves the result
        // at 1.
        int resultCode = 1;
        try {
            GetRequestorsofSocialGroupServiceRequest serviceRequest = new GetRequestorsofSocialGroupServiceRequest();
            serviceRequest.setGroupId(this.group.getId());
            serviceRequest.setUserId(this.userId);
            serviceRequest.setPageIndex(this.pageIndex);
            // Pages hold 20 users, and updateHasMore uses the same size to decide whether another
            // page may follow.
            serviceRequest.setPageSize(20);
            GetRequestorsofSocialGroupServiceResponse serviceResponse = ServiceApi.getSocialGroupRequestors(serviceRequest);
            if (serviceResponse == null || !serviceResponse.resultOK()) {
                // The error code is compared as the string "10111" and returned as the int 10111,
                // which LoadRequestorsTask turns into the group_is_not_exist toast.
                if (serviceResponse != null && serviceResponse.getErrorCode().equals("10111")) {
                    resultCode = 10111;
                }
            } else {
                // hasMore is set from the new page before it is appended. For example, a page of
                // 20 users leaves hasMore true and pageIndex one higher, while a page of 7 sets
                // hasMore false.
                updateHasMore(serviceResponse.getUserList());
                this.requestors.addAll(serviceResponse.getUserList());
                // pageIndex moves on only after success, so a failed load retries the same page.
                this.pageIndex++;
                resultCode = 0;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * Same flow as fetchGroupRequestors, for an activity: the page index and a page size of 20 go
     * straight to the service call, and the result is 0, 10111 or 1 in the same way.
     */
    final int fetchActivityRequestors() {
        int resultCode = 1;
        try {
            GetRequestorsofActivityResponse response = ServiceApi.getRequestorsOfActivity(this.userId, this.activity.getId(), this.pageIndex, 20);
            if (response == null || !response.resultOK()) {
                if (response != null && response.getErrorCode().equals("10111")) {
                    resultCode = 10111;
                }
            } else {
                updateHasMore(response.getUserList());
                this.requestors.addAll(response.getUserList());
                this.pageIndex++;
                resultCode = 0;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * Starts ReviewRequestTask for the group requestor at position; action 1 accepts and 2
     * refuses, and reason may be null.
     */
    final void reviewGroupRequest(int action, int position, String reason) {
        ReviewRequestTask reviewTask = new ReviewRequestTask(this, action, position, reason);
        LoadingDialog.show(context, 0);
        reviewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Activity counterpart of reviewGroupRequest; the task's constructor takes position before
     * action, unlike ReviewRequestTask.
     */
    final void reviewActivityRequest(int action, int position, String reason) {
        ReviewActivityRequestTask reviewTask = new ReviewActivityRequestTask(this, position, action, reason);
        LoadingDialog.show(context, 0);
        reviewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // A full page means more requestors may follow
    private void updateHasMore(List<TXUser> users) {
        // Exactly 20 users keep hasMore true, so one more fetch is allowed, and that fetch may
        // return fewer users or none.
        if (users.size() < 20) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    /**
     * Sends the group review synchronously and returns 0 on success or 1 on any failure;
     * ReviewRequestTask calls it off the main thread.
     */
    final int sendReview(int action, int requestorId, String reason) {
        int resultCode = 1;
        try {
            BaseServiceResponse response = ServiceApi.handleSocialGroupJoiningRequest(this.userId, requestorId, this.group.getId(), action, reason);
            if (response != null && response.resultOK()) {
                resultCode = 0;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Override
    public void onAccept(int position) {
        // Accepting a group request needs no reason. For an activity, acceptance is sent only
        // while its status is normal; a canceled, stopped or stopping activity gets a toast
        // instead.
        if (this.type == TYPE_GROUP) {
            reviewGroupRequest(1, position, null);
        } else if (this.type == TYPE_ACTIVITY) {
            if (this.activity.getStatus() == TXActivity.STATUS_NORMAL) {
                reviewActivityRequest(1, position, null);
            } else if (this.activity.getStatus() == TXActivity.STATUS_CANCELED) {
                ToastUtil.showToast(this.context, ResourceIds2.group_activity_has_canceled_add);
            } else if (this.activity.getStatus() == TXActivity.STATUS_STOPPED || this.activity.getStatus() == TXActivity.STATUS_STOPPING) {
                ToastUtil.showToast(this.context, ResourceIds2.group_activity_has_stopped_add);
            }
        }
    }

    @Override
    public void onReject(int position) {
        // For a group, and for an activity in normal status, a refusal first opens the reason
        // dialog. Nothing is sent until its confirm button is pressed, and that handler checks the
        // activity status again.
        if (this.type == TYPE_GROUP) {
            showReasonDialog(this.context, ResourceIds2.group_related_negated_dialog_title, ResourceIds2.group_related_negated_dialog_message, position);
        } else if (this.type == TYPE_ACTIVITY) {
            if (this.activity.getStatus() == TXActivity.STATUS_NORMAL) {
                showReasonDialog(this.context, ResourceIds2.group_related_negated_dialog_title, ResourceIds2.group_related_negated_dialog_message, position);
            } else if (this.activity.getStatus() == TXActivity.STATUS_CANCELED) {
                ToastUtil.showToast(this.context, ResourceIds2.group_activity_has_canceled_refuse);
            } else if (this.activity.getStatus() == TXActivity.STATUS_STOPPED || this.activity.getStatus() == TXActivity.STATUS_STOPPING) {
                ToastUtil.showToast(this.context, ResourceIds2.group_activity_has_stopped_refuse);
            }
        }
    }

    /**
     * Builds a dialog with a title, a message, a reason input and cancel and confirm buttons, and
     * returns it already shown. The input is stored in alertInput so the confirm handler can read
     * the reason.
     */
    public Dialog showReasonDialog(Context context, int titleId, int messageId, int position) {
        Dialog mDialog = new Dialog(context, StyleResources.AlertIOSStyle);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.layout_group_realted_alert_ios, null, false);
        TextView title = (TextView) dialogView.findViewById(ResourceIds.title);
        TextView message = (TextView) dialogView.findViewById(ResourceIds.message);
        this.alertInput = (EditText) dialogView.findViewById(ResourceIds.alert_input);
        Button cancelBtn = (Button) dialogView.findViewById(ResourceIds.cancel_btn);
        Button confirmBtn = (Button) dialogView.findViewById(ResourceIds.confirm_btn);

        // Ids of 0 or less leave the layout's own text in place.
        if (titleId > 0) {
            title.setText(titleId);
        }
        if (messageId > 0) {
            message.setText(messageId);
        }
        message.setVisibility(View.VISIBLE);
        this.alertInput.setVisibility(View.VISIBLE);
        this.alertInput.setHint(ResourceIds2.group_related_negated_hint);
        cancelBtn.setOnClickListener(new CancelDialogClickListener(this, mDialog));
        confirmBtn.setOnClickListener(new ConfirmDialogClickListener(this, position, mDialog));

        mDialog.setContentView(dialogView);
        mDialog.show();

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog spans the screen width minus the margin dimension on each side; for example,
        // a 1080 px screen with a 40 px margin gives a 1000 px wide dialog.
        lp.width = (int) (((float) this.context.getResources().getDisplayMetrics().widthPixels) - (this.context
                .getResources().getDimension(DimenResources.group_related_dialog_margin) * 2.0f));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return mDialog;
    }

    public void setRequestorRemovedListener(RequestorRemovedListener callback) {
        this.requestorRemovedListener = callback;
    }

    /**
     * Fetches the page at the current pageIndex and appends it to the list.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Clears the list and shows it empty before resetting to the first page and reloading.
        requestors.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        loadData();
    }

    /**
     * Removes the requestor with the given user id, if present, and refreshes the adapter; it is
     * synchronized on this view. When several entries share the id, the loop keeps the last match,
     * so only that entry is removed.
     */
    public synchronized void removeRequestor(int userid) {
        if (requestors != null) {
            int index = -1;
            for (int i = 0; i < requestors.size(); i++) {
                if (userid == requestors.get(i).getId()) {
                    index = i;
                }
            }
            if (index != -1) {
                requestors.remove(index);
                adapter.updateUsers(requestors);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public boolean isChanged() {
        return changed;
    }
}
