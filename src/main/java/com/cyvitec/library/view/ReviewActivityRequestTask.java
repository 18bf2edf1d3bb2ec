/*
 * The service call runs in doInBackground, and every edit to the owner's list, adapter and
 * activity happens in onPostExecute on the main thread. The requestor is looked up by position in
 * both steps, so the list must not shift between the start and the end of the task.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * Sends an accept or refuse for an activity requestor, then updates the list and the activity's
 * counters. Other listeners are told through EventBus.
 */
class ReviewActivityRequestTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Index into owner.requestors of the user under review, fixed when the task is created.
     */
    private final int position;
    /**
     * 1 accepts and 2 refuses.
     */
    private final int action;
    private final String reason;
    final GroupRequestView owner;

    ReviewActivityRequestTask(GroupRequestView owner, int position, int action, String reason) {
        this.owner = owner;
        this.position = position;
        this.action = action;
        this.reason = reason;
    }

    protected Integer sendActivityRequest(Void... arg0) {
        Integer resultCode = 1;
        try {
            // The requestor's id is read from the list at the stored position; a ServiceException
            // or an unsuccessful response leaves the result at 1.
            BaseServiceResponse response = ServiceApi.handleActivityJoiningRequest(owner.userId, ((TXUser) owner.requestors.get(this.position)).getId(), owner.activity.getId(), this.action,
                    this.reason);
            if (response != null && response.resultOK()) {
                resultCode = 0;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    protected void handleResult(Integer resultCode) {
        super.onPostExecute(resultCode);
        LoadingDialog.dismiss();
        if (resultCode.intValue() == 0) {
            switch (this.action) {
                // Accepted: the requestor becomes a member
                case 1:
                    if (owner.requestorRemovedListener != null) {
                        // The listener gets the user before removal, while position still points
                        // at that user.
                        this.owner.requestorRemovedListener.onRequestorRemoved((TXUser) this.owner.requestors.get(this.position));
                    }
                    this.owner.requestors.remove(this.position);
                    this.owner.adapter.setUsers(this.owner.requestors);
                    this.owner.adapter.notifyDataSetChanged();
                    // One more member and one fewer pending request; for example, 10 members and 3
                    // requests become 11 and 2.
                    owner.activity.setMemberCount(owner.activity.getMemberCount()+1);
                    owner.activity.setMemberRequestCount(owner.activity.getMemberRequestCount()-1);
                    // The updated activity is stored through TXDataManager and dispatched on
                    // EventBus so that its listeners see the new counts.
                    TXDataManager.getInstance().updateActivity(this.owner.activity, this.owner.userId);
                    EventBus.getInstance().dispatch(this.owner.activity);
                    break;
                // Refused: the requestor is marked and moved to the end
                case 2:
                    // The user is read before removal because remove(position) shifts later
                    // entries, and the refused user is then re-appended so that refused entries
                    // gather at the end. For example, refusing position 0 of [A, B, C] gives [B,
                    // C, A].
                    TXUser user = (TXUser) this.owner.requestors.get(this.position);
                    this.owner.requestors.remove(this.position);
                    user.setRequestStatus(2);
                    this.owner.requestors.add(user);
                    this.owner.adapter.setUsers(this.owner.requestors);
                    this.owner.adapter.notifyDataSetChanged();
                    // A refusal lowers only the pending count; the member count stays the same.
                    this.owner.activity.setMemberRequestCount(this.owner.activity.getMemberRequestCount()-1);
                    TXDataManager.getInstance().updateActivity(this.owner.activity, this.owner.userId);
                    EventBus.getInstance().dispatch(this.owner.activity);
                    break;
            }
            // changed is set only after the service call succeeded.
            this.owner.changed = true;
            return;
        }
        // Any non-zero result shows the server-error toast and leaves the list and the counters as
        // they were.
        ToastUtil.showToast(this.owner.context, ResourceIds2.connect_server_error);
    }

    protected Integer doInBackground(Void... params) {
        return sendActivityRequest(params);
    }

    protected void onPostExecute(Integer resultCode) {
        handleResult(resultCode);
    }
}
