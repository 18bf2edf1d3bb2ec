/*
 * Editor-action listener for the group info screen that submits the name and description fields to
 * updateGroup when the name is not empty.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ToastUtil;

class GroupNameEditorListener implements TextView.OnEditorActionListener {
    final TXGroupsInfoActivity activity;

    GroupNameEditorListener(TXGroupsInfoActivity tXGroupsInfoActivity) {
        this.activity = tXGroupsInfoActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
        String input = this.activity.nameInput.getText().toString();
        String content = this.activity.descriptionInput.getText().toString();
        // An empty name only shows a toast. Otherwise the update runs for editor action 6 (Done),
        // 2 (Go) or 0 (none), or for the Enter key, code 66.
        if (AppUtils.isEmpty(input)) {
            ToastUtil.showToast(this.activity, ResourceIds2.groups_update_name_empty);
        } else if (keyCode == 6 || keyCode == 2 || keyCode == 0 || keyCode == 0 || (event != null && event.getKeyCode() == 66)) {
            this.activity.updateGroup(input, content);
        }
        // Returning false leaves the event unconsumed, so the system's default editor handling
        // still runs.
        return false;
    }
}
