/*
 * Positive button of the dismiss-group alert built by GroupMenuItemListener; it reaches the detail
 * activity through that listener and calls dismissGroup.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DismissConfirmListener2 implements DialogInterface.OnClickListener {
    final GroupMenuItemListener menuListener;

    DismissConfirmListener2(GroupMenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        menuListener.activity.dismissGroup();
    }
}
