/*
 * Receiver switch handler for ChannelSelector. Switch on means the receiver is open, so
 * closeReceiver is set to the inverse. The new state is saved with the current channel under the
 * nearby service's SSID, and only when that service exists.
 */
package com.cyvitec.util;

import com.cyvitec.application.TXApplication;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.library.view.OnSwitchCheckedListener;

class ChannelSwitchListener implements OnSwitchCheckedListener {

	final ChannelSelector owner;

	ChannelSwitchListener(ChannelSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(TXSwitchButton button, boolean isOn) {
		owner.closeReceiver = !isOn;
		TXApplication app = (TXApplication) AppConfig.getContext();
		if (app.peekNearbyService() != null) {
			AppUtils.saveChannelInfo(app.peekNearbyService().getSsid(), owner.channelId, owner.closeReceiver);
		}
	}

}
