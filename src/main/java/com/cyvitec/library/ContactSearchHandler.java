/*
 * Receives the search runnable's outcome on the thread whose looper the handler was built on. It
 * dismisses the loading dialog for every message, and for message 0 shows the users found in the
 * result list.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class ContactSearchHandler extends Handler {

    final TXContactSearchActivity activity;

    ContactSearchHandler(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                activity.resultAdapter.setUsers(activity.selectedUsers);

                break;
            default:
                break;
        }
    }
}
