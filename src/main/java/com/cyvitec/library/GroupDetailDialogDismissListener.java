/*
 * Dismisses the dialog on any of its buttons, whatever index i it receives, and does nothing else.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class GroupDetailDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final TXGroupDetailActivity activity;

    GroupDetailDialogDismissListener(TXGroupDetailActivity txgroupdetailactivity)
    {
        activity = txgroupdetailactivity;
    }
}
