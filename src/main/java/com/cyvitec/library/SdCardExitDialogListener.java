/*
 * Dialog button handler that closes the dialog, starts TXMainActivity with back_to_start set to
 * true, and finishes the SD card browser.
 */
package com.cyvitec.library;

import android.content.DialogInterface;
import android.content.Intent;

class SdCardExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final TXSDCardBrowserActivity activity;

    SdCardExitDialogListener(TXSDCardBrowserActivity txsdcardbrowseractivity)
    {
        activity = txsdcardbrowseractivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window.
        dialoginterface.dismiss();
        Intent intent = new Intent();
        intent.putExtra("back_to_start", true);
        intent.setClass(activity, TXMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.finish();
    }
}
