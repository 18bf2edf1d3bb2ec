package com.cyvitec.library;

import android.content.DialogInterface;

/**
 * Confirm button of the "no user found" alert of the contact search; only closes the dialog.
 */
class MyCoinsDialogDismissListener implements DialogInterface.OnClickListener {
    private final AddContactsHandler handler;

    MyCoinsDialogDismissListener(AddContactsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
