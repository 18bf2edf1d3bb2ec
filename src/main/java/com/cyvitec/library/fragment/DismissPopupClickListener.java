package com.cyvitec.library.fragment;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    DismissPopupClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog (here the Wi-Fi info) without saving or confirming anything.
        owner.helpDialog.dismiss();
    }
}
