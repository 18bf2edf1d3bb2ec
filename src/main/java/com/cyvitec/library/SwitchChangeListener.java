/*
 * Sets the form's audit flag from the switch, inverted: an unchecked switch stores 1 and a checked
 * one stores 0.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class SwitchChangeListener implements OnSwitchCheckedListener {

    final TXCreateActivityActivity activity;

    SwitchChangeListener(TXCreateActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(TXSwitchButton view, boolean isChecked) {
        if (!isChecked)
            activity.audit = 1;
        else
            activity.audit = 0;
    }
}
