/*
 * Shows version-check messages sent by broadcast on the activity. Codes 29 and 39 always show the
 * dialog and record the reminder, differing only in the dialog's last flag; code 30 shows and
 * records only when AppUtils.shouldRemind allows it for that message. Other codes are ignored, as
 * is a missing code, which reads as -1.
 */
package com.cyvitec.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.util.AppUtils;

class VersionCheckReceiver extends BroadcastReceiver {

    final TXBaseActivity activity;

    VersionCheckReceiver(TXBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("versionCheckCode", -1);
        String msg = intent.getStringExtra("versionCheckMsg");
        switch (code) {
            case 29:
                AppUtils.showMessageDialog(activity, msg, true, false);
                AppUtils.saveRemindRecord(activity, msg);
                break;
            case 30:
                boolean remind = AppUtils.shouldRemind(activity, msg);
                if (remind) {
                    AppUtils.showMessageDialog(activity, msg, false, false);
                    AppUtils.saveRemindRecord(activity, msg);
                }
                break;
            case 39:
                AppUtils.showMessageDialog(activity, msg, true, true);
                AppUtils.saveRemindRecord(activity, msg);
                break;
            default:
                break;
        }
    }
}
