/*
 * Hides the soft keyboard of the activity held by an AssignCoinConfirmListener, but only if some
 * view has focus.
 */
package com.cyvitec.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable2 implements Runnable {

    final AssignCoinConfirmListener listener;

    HideKeyboardRunnable2(AssignCoinConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focused view is looked up again here and in the call below. A null window
                // token means that view is not attached to a window, so the hide request is
                // skipped.
                if (listener.activity.getCurrentFocus().getWindowToken() != null)
                    inputManager.hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
