package com.cyvitec.library.fragment;

import android.view.View;

/**
 * Reloads the fragment's contents through its refresh method.
 */
class RefreshClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    RefreshClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
    	owner.refresh();
    }
}
