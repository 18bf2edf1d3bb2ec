/*
 * Forwards each change in the number of selected contact groups to the group picker so it can
 * update its confirm button.
 */
package com.cyvitec.library;

import com.cyvitec.library.ui.contact.SelectionCountListener;

class ContactGroupIndexListener implements SelectionCountListener {

    final TXContactGroupSelectActivity activity;

    ContactGroupIndexListener(TXContactGroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        activity.updateConfirmButton(selectedCount);
    }
}
