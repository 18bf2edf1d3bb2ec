/*
 * Dialog button handler for the SD card browser that closes the dialog and then returns the
 * current selection through activity.returnSelection.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class SdCardBackConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final TXSDCardBrowserActivity activity;

    SdCardBackConfirmListener(TXSDCardBrowserActivity txsdcardbrowseractivity)
    {
        activity = txsdcardbrowseractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.returnSelection();
    }
}
