/*
 * Closes the fragment's helpDialog, the same dialog field that other listeners here also dismiss
 * with whatever view it is showing.
 */
package com.cyvitec.library.fragment;

import android.view.View;

class DismissWindowClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    DismissWindowClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the help dialog only, like DismissPopupClickListener.
        owner.helpDialog.dismiss();
    }
}
