/*
 * Stores the switch state on the group as notification permission 1 for on and 0 for off, then
 * asks the detail screen to send the setting to the server.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;

class NotificationSwitchListener2 implements OnSwitchCheckedListener {
	
	final TXGroupDetailInfoActivity activity;
	
	NotificationSwitchListener2(final TXGroupDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(TXSwitchButton button, boolean isChecked) {
		
		// The state is read from the button itself rather than from the isChecked argument.
		if (button.isChecked()) {
			
    		this.activity.group.setNotificationPermission(1);
    		
    	} else {
    		
    		this.activity.group.setNotificationPermission(0);
    	}
    	
    	this.activity.updateNotificationSetting();
	}
}
