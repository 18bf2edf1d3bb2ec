/*
 * Keeps the group's notification permission in step with the switch on TXGroupDetailActivity and
 * then asks the activity to save it, so the new value is set before the update starts.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

/**
 * Stores the switch state as notification permission 1 when on, 0 when off, then calls
 * updateNotificationSetting.
 */
class NotificationSwitchListener implements OnSwitchCheckedListener {
    private final TXGroupDetailActivity activity;

    NotificationSwitchListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(TXSwitchButton currentSwitch, boolean isChecked) {
        // The state is read from the switch itself, not from the isChecked argument.
        if (currentSwitch.isChecked()) {
            this.activity.group.setNotificationPermission(1);
        } else {
            this.activity.group.setNotificationPermission(0);
        }
        this.activity.updateNotificationSetting();
    }
}
