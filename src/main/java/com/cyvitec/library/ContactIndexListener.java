/*
 * Scrolls the contact list to the section for a letter picked from the index bar.
 */
package com.cyvitec.library;

import com.cyvitec.library.ui.contact.StringCallback;

class ContactIndexListener implements StringCallback {

    final TXContactSelectActivity activity;

    ContactIndexListener(TXContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        // -1 means no section for that letter, so the list stays put; otherwise +1 offsets past
        // one leading row, e.g. section position 4 selects row 5.
        int count = activity.adapter.getPositionForLetter(str.charAt(0));
        if (count != -1) {
            activity.contactListView.setSelection(count + 1);
        }
    }
}
