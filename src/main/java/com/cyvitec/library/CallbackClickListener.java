/*
 * Turns a dialog button click into a ConfirmCallback call: onClick ignores the dialog and which
 * button was pressed, and runs onConfirm only when a callback was supplied.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class CallbackClickListener implements DialogInterface.OnClickListener {

    final TXBaseActivity activity;
    private final ConfirmCallback callback;

    CallbackClickListener(TXBaseActivity activity, ConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
