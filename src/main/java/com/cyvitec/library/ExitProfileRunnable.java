/*
 * Runs after a profile message update to leave the profile screen. In scope type 1 it opens the
 * main activity with back_to_start set. Otherwise it finishes with RESULT_OK so the caller can
 * react.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;

class ExitProfileRunnable implements Runnable {

    final ProfileMessageCallback parent;

    ExitProfileRunnable(ProfileMessageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.scopeType == 1) {
            Intent intent = new Intent();
            intent.putExtra("back_to_start", true);
            intent.setClass(parent.activity, TXMainActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else {
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.finish();
        }
    }
}
