/*
 * Dismisses the held dialog when run, so the dismissal can be handed to anything that executes a
 * Runnable.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;

class DialogDismisser implements Runnable {
    final FadeOutClickListener owner;
    private final Dialog dialog;

    DialogDismisser(FadeOutClickListener listener, Dialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
