/*
 * Dialog button handler for the school detail confirmation, built with an action code that chooses
 * between leaving and dismissing the school before the dialog closes.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class SchoolDetailDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final TXSchoolDetailActivity activity;
    /**
     * Fixed at construction, so one instance always performs the same action whatever button index
     * arrives.
     */
    private final int action;

    SchoolDetailDialogListener(TXSchoolDetailActivity txschooldetailactivity, int i)
    {
        activity = txschooldetailactivity;
        action = i;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // 0 leaves the school and 1 dismisses it. Any other value only dismisses.
        switch(action)
        {
        default:
            break;

        case 0:
            activity.leaveSchool();
            break;

        case 1:
            activity.dismissSchool();
            break;
        }
        dialoginterface.dismiss();
    }
}
