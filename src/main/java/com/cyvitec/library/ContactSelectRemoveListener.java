/*
 * Handles removal of a user from the picker's selection strip by unchecking them in the header
 * view, syncing the list's checks with the strip and refreshing the confirm button; additions do
 * nothing.
 */
package com.cyvitec.library;

import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;

class ContactSelectRemoveListener implements UserCallback {

    final TXContactSelectActivity activity;

    ContactSelectRemoveListener(TXContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(TXUser user) {
    }

    @Override
    public void onUserRemoved(TXUser user) {
        activity.headerView.uncheckUser(user);
        activity.adapter.setSelectedUsers(activity.selectItemView.getSelectedUsers());
        activity.updateConfirmButton();
    }
}
