package com.cyvitec.library.fragment;

import android.view.View;

/**
 * Opens the internet message page, after the alert unless it was turned off.
 */
class RefreshClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    RefreshClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
    	owner.showInternetAlertIfNeeded();
    }
}
