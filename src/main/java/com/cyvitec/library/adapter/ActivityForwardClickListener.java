/*
 * Click handler for a row's forward control: it wraps the row's item in a message object and opens
 * the contact picker for a result, using the adapter's context as the host screen.
 */
package com.cyvitec.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXContactSelectActivity;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMessageActivity;

class ActivityForwardClickListener implements View.OnClickListener {
    private final TXActivity activity;
    final ActivityListAdapter adapter;

    ActivityForwardClickListener(ActivityListAdapter adapter, TXActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TXMessageActivity acti = new TXMessageActivity();
        acti.activity = activity;
        Intent intent = new Intent();
        intent.setClass(adapter.context, TXContactSelectActivity.class);
        intent.putExtra("forward_message", acti);
        intent.putExtra("contact_use_type", 2);
        ((Activity)adapter.context).startActivityForResult(intent, 101);
    }
}
