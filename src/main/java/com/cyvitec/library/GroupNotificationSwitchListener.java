package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class GroupNotificationSwitchListener implements OnSwitchCheckedListener {
    final TXSocialGroupDetailActivity activity;

    GroupNotificationSwitchListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(TXSwitchButton switchButton, boolean checked) {
        // The permission is read from the switch's own state, not the checked argument: checked
        // sets 1 and unchecked sets 0. updateNotification runs after every toggle.
        if (switchButton.isChecked()) {
            activity.group.setNotificationPermission(1);
        } else {
            activity.group.setNotificationPermission(0);
        }
        activity.updateNotification();
    }
}
