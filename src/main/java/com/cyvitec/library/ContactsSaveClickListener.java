/*
 * Click handler on the add-contacts screen that hides the soft keyboard and then finishes the
 * activity, in that order.
 */
package com.cyvitec.library;

import android.view.View;

class ContactsSaveClickListener implements android.view.View.OnClickListener {
    final TXAddContactsActivity activity;

    ContactsSaveClickListener(TXAddContactsActivity addcontactsactivity) {
        activity = addcontactsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
