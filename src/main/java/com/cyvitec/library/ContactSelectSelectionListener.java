/*
 * Keeps the picker's selection strip in step with list checks: a checked user is added to the
 * strip, an unchecked one removed, and the confirm button is refreshed after either.
 */
package com.cyvitec.library;

import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;

class ContactSelectSelectionListener implements UserCallback {

    final TXContactSelectActivity activity;

    ContactSelectSelectionListener(TXContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAdded(TXUser user) {
        activity.selectItemView.addUser(user);
        activity.updateConfirmButton();
    }

    @Override
    public void onUserRemoved(TXUser user) {
        activity.selectItemView.removeUser(user);
        activity.updateConfirmButton();
    }
}
