/*
 * Negative button of the dismiss-group alert: it only closes the alert and leaves the group as it
 * is. The menu listener reference goes unused.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener {
    final GroupMenuItemListener menuListener;

    DismissCancelListener(GroupMenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
