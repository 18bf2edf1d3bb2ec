/*
 * Dialog button handler with an empty body, so pressing the button only closes the dialog.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final UserProfileClickListener parent;

    NoOpDialogListener(UserProfileClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
