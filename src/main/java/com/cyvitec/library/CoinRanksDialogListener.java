package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class CoinRanksDialogListener implements XListViewCallback {

    final TXCoinRanksListActivity activity;

    CoinRanksDialogListener(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.dismissSettingView(false);
        activity.onSend();
    }

    @Override
    public void onCancelled() {
        activity.dismissSettingView(false);
    }
}
