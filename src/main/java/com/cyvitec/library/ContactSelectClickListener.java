/*
 * Dispatches clicks on the contact picker: the filter box opens the search screen, the left button
 * closes, the right button confirms, and the group row opens the group picker. Both child screens
 * are started for a result, with request code 1 for search and 2 for groups, so returning results
 * can be told apart by code. Views matching none of these are ignored.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ContactSelectClickListener implements View.OnClickListener {

    final TXContactSelectActivity activity;

    ContactSelectClickListener(TXContactSelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view == activity.filterEditButton) {
            Intent intent = new Intent();
            intent.setClass(activity, TXContactSearchActivity.class);
            intent.putExtra("contact_noneditable_list", (Serializable) activity.getAllSelectedUsers());
            intent.putExtra("contact_use_type", activity.useType);

            intent.putExtra("contact_max_select", activity.maxSelect);
            intent.putExtra("school", activity.school);

            activity.startActivityForResult(intent, 1);
        } else {
            if (view == activity.leftButton) {
                activity.finish();
            } else if (view == activity.rightButton) {
                activity.confirmSelection();
            } else if (view == activity.groupLayout) {
                Intent intent = new Intent();
                intent.setClass(activity, TXContactGroupSelectActivity.class);
                // The group picker gets only the use type and school, not the users already picked
                // or the maximum.
                intent.putExtra("contact_use_type",
                        activity.useType);
                intent.putExtra("school", activity.school);

                activity.startActivityForResult(intent, 2);
            }
        }
    }
}
