/*
 * Negative-button handler for the leave confirmation built in GroupOptionClickListener; it only
 * closes the dialog, so cancelling does not leave the group.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    private final GroupOptionClickListener groupOptionListener;

    DialogDismissListener(GroupOptionClickListener groupOptionListener) {
        this.groupOptionListener = groupOptionListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
