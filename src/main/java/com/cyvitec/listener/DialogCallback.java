/*
 * Confirm and cancel callbacks, each given the dialog, clicked view and a result string.
 */
package com.cyvitec.listener;

import android.app.Dialog;
import android.view.View;

public interface DialogCallback {
    void onDialogConfirm(Dialog dialog, View v, String resultStr);

    void onDialogCancel(Dialog dialog, View v, String resultStr);
}
