/*
 * Runnable posted after the coin-clearing password dialog is cancelled, which hides the soft
 * keyboard from the owning activity's focused view.
 */
package com.cyvitec.library;

import android.view.inputmethod.InputMethodManager;

class HideKeyboardIfFocusedRunnable
    implements Runnable
{

    final SchoolAssignCoinsInputListener owner;

    HideKeyboardIfFocusedRunnable(SchoolAssignCoinsInputListener schoolassigncoinsinputlistener)
    {
        owner = schoolassigncoinsinputlistener;
    }

    public void run()
    {
        if(owner.activity.getCurrentFocus() != null)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)owner.activity.getSystemService("input_method");
            // Both the focused view and its window token are checked, so a focused view not
            // attached to a window is skipped instead of being passed to hideSoftInputFromWindow.
            if(owner.activity.getCurrentFocus().getWindowToken() != null)
                inputmethodmanager.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
