/*
 * Forwards a moment to contacts: it wraps the target in a message and opens contact selection in
 * forward mode, then closes the options dialog.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXMoment;

class MomentForwardListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Object target;
    private final AlertDialog dialog;

    MomentForwardListener(TXMomentDetailActivity activity, Object target, AlertDialog dialog) {
        this.activity = activity;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The target must be a TXMoment, since it is cast without a type check.
        TXMoment moment = (TXMoment) this.target;
        TXMessageMoment txMessageMoment = new TXMessageMoment();
        txMessageMoment.moment = moment;
        Intent intent = new Intent();
        intent.setClass(this.activity, TXContactSelectActivity.class);
        intent.putExtra("forward_message", txMessageMoment);
        intent.putExtra("contact_use_type", 2);
        // Request code 2 here differs from the 101 that MomentDetailClickListener uses for the
        // same screen.
        this.activity.startActivityForResult(intent, 2);
        this.dialog.dismiss();
    }
}
