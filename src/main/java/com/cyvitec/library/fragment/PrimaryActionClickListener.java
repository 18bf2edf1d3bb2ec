/*
 * Builds a new Wi-Fi view on every click and shows it in the fragment's dialog.
 */
package com.cyvitec.library.fragment;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    PrimaryActionClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.showDialogView(owner.createWifiView());
    }
}
