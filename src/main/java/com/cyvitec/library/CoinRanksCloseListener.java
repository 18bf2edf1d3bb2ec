/*
 * Click handler for the coin ranking screen that finishes the activity only when the clicked view
 * is its left button.
 */
package com.cyvitec.library;

import android.view.View;

class CoinRanksCloseListener implements View.OnClickListener {

    final TXCoinRanksListActivity activity;

    CoinRanksCloseListener(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view == activity.leftButton) {
            activity.finish();
        }
    }
}
