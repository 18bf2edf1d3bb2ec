/*
 * Routes a click on the contacts screen's back view to the activity's own onBackPressed handling.
 */
package com.cyvitec.library;

import android.view.View;

class ContactsBackClickListener implements View.OnClickListener {

    final TXContactsActivity activity;

    ContactsBackClickListener(TXContactsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
