/*
 * Turns the create-room result into a handler message for the hotspot activity: what is 1 on
 * success and 0 on failure, and the failure text is always attached.
 */
package com.cyvitec.library.nearby;

import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.nearby.net.ConnectionCallback;

class CreateRoomCallback implements ConnectionCallback
{
	final TXHotspotActivity activity;
	
	CreateRoomCallback(TXHotspotActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean success)
	{
		Message msg=new Message();
		msg.obj = activity.getResources().getString(ResourceIds2.nearby_createroom_fail);
		msg.what = success ? 1 : 0;
		activity.handler.sendMessage(msg);
	}
}
