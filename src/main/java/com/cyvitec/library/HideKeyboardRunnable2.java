package com.cyvitec.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for the focused view of the activity held by AssignCoinConfirmListener.
 */
class HideKeyboardRunnable2 implements Runnable {

    final AssignCoinConfirmListener activity;

    HideKeyboardRunnable2(AssignCoinConfirmListener activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        // Does nothing when no view has focus or the focused view has no window token.
        if (activity.activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (activity.activity.getCurrentFocus().getWindowToken() != null)
                    inputManager.hideSoftInputFromWindow(activity.activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
