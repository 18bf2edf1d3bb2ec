/*
 * Hides the soft keyboard for the confirm listener's activity when run.
 */
package com.cyvitec.library;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideRunnable implements Runnable{

    final AssignCoinConfirmListener host;
    
    KeyboardHideRunnable(AssignCoinConfirmListener host){
        this.host = host;
    }
    @Override
    public void run() {
        // Without a focused view there is no window token to pass, so nothing is hidden; flag 0
        // asks for no extra hide behavior.
        if (host.activity.getCurrentFocus() != null) {
            ((InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            host.activity.getCurrentFocus().getWindowToken(),
                            0);
        }
    }

	
}
