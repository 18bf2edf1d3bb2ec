/*
 * Title-bar click handler for the contact group picker: the left button cancels by finishing, and
 * the right button returns the adapter's selected groups as select_contact_group with RESULT_OK.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ContactGroupSelectClickListener implements View.OnClickListener {

    final TXContactGroupSelectActivity activity;

    ContactGroupSelectClickListener(TXContactGroupSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.leftButton) {
            activity.finish();
        } else if (view == activity.rightButton) {
            Intent intent = new Intent();
            // The cast throws ClassCastException at run time unless the returned list implements
            // Serializable.
            intent.putExtra("select_contact_group", (Serializable) activity.groupAdapter.getSelectedGroups());

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
