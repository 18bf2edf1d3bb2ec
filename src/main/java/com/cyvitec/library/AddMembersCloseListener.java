/*
 * Closes the add-members screen from its close button, hiding the soft keyboard first.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddMembersCloseListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
        // The keyboard is hidden through the focused view's window token. With no focused view
        // this step is skipped and the screen just finishes.
        if(activity.getCurrentFocus() != null)
            inputmethodmanager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.finish();
    }

    final TXGroupAddMembersActivity activity;

    AddMembersCloseListener(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
