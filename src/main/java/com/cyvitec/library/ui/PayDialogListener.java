/*
 * Handles the password step of a donation. An empty password shows a toast and leaves the dialog
 * open. Otherwise the donation starts with the amount stored by the amount dialog, the dialog
 * closes, and the keyboard is hidden 500 ms later. Cancel also closes the dialog and hides the
 * keyboard after the same delay.
 */
package com.cyvitec.library.ui;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.util.ToastUtil;

class PayDialogListener implements DialogCallback
{

    final CrowdFoundingView2 owner;

    PayDialogListener(CrowdFoundingView2 crowdFoundingView2)
    {
        owner = crowdFoundingView2;
    }

    @Override
    public void onDialogConfirm(Dialog dialog, View view, String password)
    {
        if (TextUtils.isEmpty(password))
        {
            ToastUtil.showToast(owner.context, ResourceIds2.crowd_founding_pay_alert_empty);
        }
        else
        {
            // pendingAmount was set by the amount dialog just before this dialog was shown.
            owner.donate(owner.pendingAmount, password);
            dialog.dismiss();
            // A Handler created this way posts to the current thread's Looper, so the keyboard
            // runnable runs on that thread after 500 ms.
            Handler handler = new Handler();
            Runnable r = new KeyboardHideRunnable(this);
            handler.postDelayed(r, 500);
        }
    }

    @Override
    public void onDialogCancel(Dialog dialog, View view, String text)
    {
        dialog.dismiss();
    	new Handler().postDelayed(new KeyboardHideRunnableTwo(this),500);
    }
}
