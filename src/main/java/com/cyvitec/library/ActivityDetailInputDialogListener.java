package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.listener.DialogCallback;

/**
 * Leaves the activity with the text confirmed in the leave dialog as the reason. Cancelling leaves
 * the screen unchanged.
 */
class ActivityDetailInputDialogListener
    implements DialogCallback
{

    @Override
    public void onDialogCancel(Dialog dialog, View view, String s)
    {
    }

    @Override
    public void onDialogConfirm(Dialog dialog, View view, String s)
    {
        activity.joinActivityAsync(s);
    }

    final TXGroupActivityDetailActivity activity;

    ActivityDetailInputDialogListener(TXGroupActivityDetailActivity txgroupactivitydetailactivity)
    {
        activity = txgroupactivitydetailactivity;
    }
}
