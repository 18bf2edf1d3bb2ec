/*
 * Dialog button listener whose only effect is dismissing the dialog that was clicked, whatever
 * button index is passed.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final TXGroupsChatRoomActivity activity;

    DialogDismissListener2(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
