/*
 * Stores the inverted switch state in isDefault, so unchecked gives true; SquareCreateTask reads
 * this field to decide whether to open the main screen.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class SquareCreateSwitchListener implements OnSwitchCheckedListener {

    final TXSquareCreateActivity activity;

    SquareCreateSwitchListener(TXSquareCreateActivity activity) {
        this.activity = activity;
    }

     @Override
	public void onCheckedChanged(TXSwitchButton switchButton, boolean checked) {
		activity.isDefault = !checked;
    }
}
