package com.cyvitec.pro.guard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps GuardTickReceiver registered at runtime, since ACTION_TIME_TICK reaches only receivers
 * registered that way.
 */
public class TXGuardService extends Service{
	BroadcastReceiver guardReceiver = new GuardTickReceiver(this);
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Unregister before broadcasting the restart so this instance no longer holds the
		// receiver.
		unregisterReceiver(guardReceiver);
		// The action string equals the receiver's class name; any receiver declared for it can
		// start the service again.
		sendBroadcast(new Intent("com.cyvitec.pro.guard.TXGuardBroadcastReceiver"));
		super.onDestroy();
	}
	
	private boolean receiverRegistered = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter(
					Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_SCREEN_ON);  
			registerReceiver(guardReceiver, filter);
		}
		
		// START_STICKY asks the system to recreate the service after killing it, which registers
		// the receiver again.
		return START_STICKY; 
	}

}
