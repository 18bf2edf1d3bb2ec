/*
 * Handles the contact search screen's buttons: the right button closes it with no result, and the
 * confirm button returns the selected users as select_contact_personal with RESULT_OK.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ContactSearchClickListener implements View.OnClickListener {

    final TXContactSearchActivity activity;

    ContactSearchClickListener(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Here the right button cancels, while the other screens in this package cancel with their
        // left button.
        if (view == activity.rightButton) {
            activity.finish();
        } else {
            if (view == activity.confirmButton) {
                Intent intent = new Intent();
                intent.putExtra("select_contact_personal", (Serializable) activity.selectView.getSelectedUsers());

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
