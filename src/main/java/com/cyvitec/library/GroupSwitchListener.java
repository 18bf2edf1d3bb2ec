/*
 * Sets the new group's audit type from the switch: off stores 1 and on stores 0. The value comes
 * from the checked argument, not the switch's own state.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class GroupSwitchListener implements OnSwitchCheckedListener {
    final TXSocialGroupCreateActivity activity;

    GroupSwitchListener(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(TXSwitchButton switchButton, boolean checked) {
        if (checked == false) {
            activity.auditType = 1;
        } else {
            activity.auditType = 0;
        }
    }
}
