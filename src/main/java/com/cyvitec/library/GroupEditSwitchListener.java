/*
 * Stores the edit screen's switch state in the activity's shared auditType field on each change,
 * so the field holds the most recent toggle.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class GroupEditSwitchListener implements OnSwitchCheckedListener {

    final TXSocialGroupEditActivity activity;

    GroupEditSwitchListener(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onCheckedChanged(TXSwitchButton switchButton, boolean checked) {
		// The switch is inverted against auditType: unchecked gives 1, checked gives 0.
		if (!checked) {
			activity.auditType = 1;
		} else {
			activity.auditType = 0;
		}
    }
}
