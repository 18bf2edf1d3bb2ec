/*
 * Closes the contacts screen from the done button, first returning the selected users and the
 * forwarded message with RESULT_OK when the screen is in select mode, then hiding the soft
 * keyboard.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Serializable;

class ContactsDoneClickListener implements View.OnClickListener {

    final TXContactsActivity activity;

    ContactsDoneClickListener(TXContactsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.selectMode) {
            Intent intent = new Intent();
            intent.putExtra("select_contact_personal", (Serializable) activity.fragment.getSelectedUsers());
            intent.putExtra("forward_message", activity.forwardMessage);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService("input_method");

        // The keyboard is hidden only when a view holds focus, since its window token is needed;
        // outside select mode no result is set before finishing.
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);

        activity.finish();
    }
}
