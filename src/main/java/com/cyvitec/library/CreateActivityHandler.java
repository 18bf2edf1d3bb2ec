/*
 * Opens the contact picker with use type 5 under request code 0. It dismisses the loading dialog
 * for every message, and passes the sponsor as a pre-selected user only for message 0 with a
 * non-null sponsor; any other message sends an empty list.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXGroup;

import java.util.ArrayList;

class CreateActivityHandler extends Handler {

    final TXCreateActivityActivity activity;

    CreateActivityHandler(TXCreateActivityActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        com.cyvitec.util.LoadingDialog.dismiss();
        // Raw ArrayList, which is Serializable, so the picker receives select_contact_personal
        // even when the list is empty.
        ArrayList list = new ArrayList();
        switch (msg.what) {
            case 0:
                if (activity.sponsor != null)
                    list.add(activity.sponsor);

                break;
            default:
                break;
        }

        Intent intent = new Intent();
        // When the activity id is empty (a new activity), the group id comes from
        // activity.group; otherwise it comes from the activity's own group id.
        if (com.cyvitec.util.AppUtils.isEmpty(activity.activity.getId())) {
            intent.putExtra("groupId", activity.group.getId());
            String type = activity.group.getGroupType();
        } else {
            intent.putExtra("groupId", activity.activity.getGroupId());
            // Looked up by user, group id and current school; a null result leaves the groupId
            // extra as set just above.
            TXGroup group = com.cyvitec.common.TXDataManager.getInstance().getGroupByKey(UserSession.getInstance().user
                    .getId(), activity.activity.getGroupId(), UserSession.getInstance()
                    .schoolId);
            if (group != null) {
                String type = group.getGroupType();
            }
        }
        intent.putExtra("select_contact_personal", list);
        intent.putExtra("contact_use_type", 5);
        intent.setClass(activity, TXContactSelectActivity.class);

        activity.startActivityForResult(intent, 0);
    }
}
