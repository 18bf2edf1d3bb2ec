/*
 * Handles a tap on a group in the group picker by use type: for personal use it opens the group's
 * chat session, for coin assignment it loads the group's members, and other use types do nothing.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.SessionUtils;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

    final TXContactGroupSelectActivity activity;

    GroupItemClickListener(TXContactGroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.contactUseType == TXContactSelectActivity.USE_TYPE_PERSONAL) {
            // position indexes groups directly, so the list needs no header rows ahead of the
            // groups.
            TXGroup group = (TXGroup) activity.groups.get(position);
            TXSession session = SessionUtils.getGroupSession(group, 1);
            // RESULT_OK is set before the chat room opens.
            activity.setResult(Activity.RESULT_OK);
            SessionUtils.openChatRoom(activity, session);
        } else if (activity.contactUseType == TXContactSelectActivity.USE_TYPE_ASSIGN_COIN) {
            TXGroup group = (TXGroup) activity.groups.get(position);
            activity.loadGroupMembers(group);
        }
    }
}
