/*
 * Handles the cancel choice of the exit-hotspot confirm dialog that HotspotExitClickListener
 * shows; it dismisses the dialog and changes nothing else.
 */
package com.cyvitec.library.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HotspotExitClickListener owner;

    CancelDialogListener(HotspotExitClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
