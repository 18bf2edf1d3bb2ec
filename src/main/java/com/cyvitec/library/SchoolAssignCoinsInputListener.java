/*
 * Handles the password dialog for clearing coins. Confirming with text starts
 * activity.clearRecords and closes the dialog. Cancelling just closes it. In both cases a posted
 * runnable hides the soft keyboard half a second later.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.listener.DialogCallback;

class SchoolAssignCoinsInputListener
    implements DialogCallback
{

    final TXSchoolAssignCoinsListActivity activity;

    SchoolAssignCoinsInputListener(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity)
    {
        activity = txschoolassigncoinslistactivity;
    }

    @Override
    public void onDialogCancel(Dialog dialog, View view, String s)
    {
        // The keyboard hide is delayed 500 ms after dismissing. new Handler() binds to the looper
        // of the thread that calls this callback.
        dialog.dismiss();
        (new Handler()).postDelayed(new HideKeyboardIfFocusedRunnable(this), 500L);
    }

    @Override
    public void onDialogConfirm(Dialog dialog, View view, String s)
    {
        // Empty input leaves the dialog open and shows a toast, so the user can type again.
        if(TextUtils.isEmpty(s))
        {
            com.cyvitec.util.ToastUtil.showToast(activity.context, ResourceIds2.crowd_founding_pay_alert_empty);
            return;
        } else
        {
            activity.clearRecords(s);
            dialog.dismiss();
            (new Handler()).postDelayed(new HideKeyboardRunnable(this), 500L);
            return;
        }
    }
}
