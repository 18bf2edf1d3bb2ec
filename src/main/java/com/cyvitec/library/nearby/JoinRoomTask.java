/*
 * Runs the blocking join on a worker thread and reports through the activity's handler, so the UI
 * is only touched on the handler's thread.
 */
package com.cyvitec.library.nearby;

import android.os.Message;

import com.app.resources.ResourceIds2;

class JoinRoomTask implements Runnable
{
	final TXHotspotActivity activity;
	
	private final String roomName;
	
	JoinRoomTask(TXHotspotActivity activity, String roomName)
	{
		this.activity = activity;
		this.roomName = roomName;
	}
	
	@Override
	public void run()
	{
		boolean success = activity.roomManager.joinHotspot(roomName);
		Message msg=new Message();
		msg.obj = activity.getResources().getString(ResourceIds2.nearby_enterroom_fail);
		// The failure text is always attached; the handler reads it only when what is 0.
		msg.what = success ? 1 : 0;
		activity.handler.sendMessage(msg);
	}
}
