/*
 * Opens the system Settings screen with the android.settings.SETTINGS action, started from the
 * host activity.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    SettingsClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
    	owner.getHostActivity().startActivity(new Intent("android.settings.SETTINGS"));
    }
}
