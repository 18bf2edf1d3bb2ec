/*
 * Group counterpart of ReviewActivityRequestTask. It sends an accept or refuse for the requestor
 * at a position through owner.sendReview in the background. Then, on the main thread, it edits the
 * list, the adapter and the group's counters, and stores the group through TXDataManager with the
 * session's schoolId. Nothing is dispatched on EventBus here.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ReviewRequestTask extends AsyncTask<Void, Void, Integer> {
    private final int action;
    private final int position;
    private final String reason;
    final GroupRequestView owner;

    ReviewRequestTask(GroupRequestView owner, int action, int position, String reason) {
        this.owner = owner;
        this.action = action;
        this.position = position;
        this.reason = reason;
    }

    protected Integer sendRequest(Void... arg0) {
        // The requestor id is read from the list at the stored position when the task runs, not
        // when it is created.
        return this.owner.sendReview(this.action, ((TXUser) this.owner.requestors.get(this.position)).getId(), this.reason);
    }

    protected void handleResult(Integer resultCode) {
        super.onPostExecute(resultCode);
        LoadingDialog.dismiss();
        if (resultCode.intValue() == 0) {
            switch (this.action) {
                // Accepted: the requestor becomes a member
                case 1:
                    if (this.owner.requestorRemovedListener != null) {
                        // Called before removal so that the listener receives the accepted user.
                        this.owner.requestorRemovedListener.onRequestorRemoved((TXUser) this.owner.requestors.get(this.position));
                    }
                    this.owner.requestors.remove(this.position);
                    this.owner.adapter.setUsers(this.owner.requestors);
                    this.owner.adapter.notifyDataSetChanged();
                    // For example, a group with 5 members and 2 requests goes to 6 members and 1
                    // request.
                    this.owner.group.setMemberCount(owner.group.getMemberCount() + 1);
                    this.owner.group.setMemberRequestCount(owner.group.getMemberRequestCount() - 1);
                    TXDataManager.getInstance().updateGroup(this.owner.group, this.owner.userId, UserSession.getInstance().schoolId);
                    break;
                // Refused: the requestor is marked and moved to the end
                case 2:
                    // Taken out and re-added at the end with request status 2, so refused users
                    // collect at the bottom; refusing index 1 of [A, B, C] gives [A, C, B].
                    TXUser user = (TXUser) this.owner.requestors.get(this.position);
                    this.owner.requestors.remove(this.position);
                    user.setRequestStatus(2);
                    this.owner.requestors.add(user);
                    this.owner.adapter.setUsers(this.owner.requestors);
                    this.owner.adapter.notifyDataSetChanged();
                    owner.group.setMemberRequestCount(owner.group.getMemberRequestCount() - 1);
                    TXDataManager.getInstance().updateGroup(this.owner.group, this.owner.userId, UserSession.getInstance().schoolId);
                    break;
            }
            this.owner.changed = true;
            return;
        }
        // Failure shows the server-error toast and keeps the list and the counters as they were.
        ToastUtil.showToast(this.owner.context, ResourceIds2.connect_server_error);
    }

    protected Integer doInBackground(Void... params) {
        return sendRequest(params);
    }

    protected void onPostExecute(Integer resultCode) {
        handleResult(resultCode);
    }
}
