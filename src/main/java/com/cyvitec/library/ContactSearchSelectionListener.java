/*
 * Mirrors checks and unchecks in the search results into the selection strip, adding or removing
 * the user there and then refreshing the confirm button each time.
 */
package com.cyvitec.library;

import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;

class ContactSearchSelectionListener implements UserCallback {

    final TXContactSearchActivity activity;

    ContactSearchSelectionListener(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(TXUser user) {
        activity.selectView.addUser(user);
        activity.updateConfirmButton();
    }

    @Override
    public void onUserRemoved(TXUser user) {
        activity.selectView.removeUser(user);
        activity.updateConfirmButton();
    }
}
