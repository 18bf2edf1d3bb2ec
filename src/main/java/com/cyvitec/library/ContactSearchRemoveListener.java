/*
 * Reacts when a user is removed from the search screen's selection strip by syncing the result
 * list's checks to the strip and refreshing the confirm button; additions are ignored.
 */
package com.cyvitec.library;

import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;

class ContactSearchRemoveListener implements UserCallback {

    final TXContactSearchActivity activity;

    ContactSearchRemoveListener(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(TXUser user) {
    }

    @Override
    public void onUserRemoved(TXUser user) {
        activity.resultAdapter.setSelectedUsers(activity.selectView.getSelectedUsers());
        activity.updateConfirmButton();
    }
}
