/*
 * Runnable posted after the coin-clearing password dialog is confirmed, which hides the soft
 * keyboard using the window token of the owning activity's focused view.
 */
package com.cyvitec.library;

import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable
    implements Runnable
{

    final SchoolAssignCoinsInputListener owner;

    HideKeyboardRunnable(SchoolAssignCoinsInputListener schoolassigncoinsinputlistener)
    {
        owner = schoolassigncoinsinputlistener;
    }

    public void run()
    {
        // Only the focused view is null-checked here, while HideKeyboardIfFocusedRunnable also
        // checks its window token.
        if(owner.activity.getCurrentFocus() != null)
            ((InputMethodManager)owner.activity.getSystemService("input_method")).hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 0);
    }
}
