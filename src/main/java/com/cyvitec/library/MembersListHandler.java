/*
 * Opens the member list once what 0 arrives, reading the activity.members field that the loading
 * runnable set before posting. The loading dialog closes for every message. The list screen
 * receives the members, the list_member type, the group's name and id, and the activity's
 * scopeType, and is started for result with request code 0. Other codes only close the dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class MembersListHandler extends Handler {
    private final TXGroupDetailInfoActivity activity;

    MembersListHandler(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();
        switch (m.what) {
            case 0:
                Intent i = new Intent(this.activity, TXListUserSearchResultActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("users", this.activity.members);
                mBundle.putSerializable("type", "list_member");
                mBundle.putSerializable("groupName", this.activity.group.getName());
                mBundle.putSerializable("groupId", this.activity.group.getId());
                i.putExtras(mBundle);
                i.putExtra("scope_type", this.activity.scopeType);
                this.activity.startActivityForResult(i, 0);
                return;
            default:
                return;
        }
    }
}
