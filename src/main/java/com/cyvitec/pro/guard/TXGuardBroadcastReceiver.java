package com.cyvitec.pro.guard;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.library.UserSession;

import java.util.List;

/**
 * Runs on boot, on its own action and, where delivered, each minute; starts the guard service
 * when no TXMessageService is running and a user is logged in.
 */
public class TXGuardBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// also on its own action, which TXGuardService sends when it is destroyed
		if(intent.getAction().equals(Intent.ACTION_TIME_TICK) || intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)
				|| intent.getAction().equals(TXGuardBroadcastReceiver.class.getName())){
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);    
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
            boolean isServiceRunning = false;
            for (ActivityManager.RunningServiceInfo service : serviceList) {
            	// Matches on class name only, so a TXMessageService from any package counts as
            	// running.
            	if ("com.cyvitec.web.service.TXMessageService".equals(service.service.getClassName())) {
                    isServiceRunning = true;
                }
            }
            // A user id of 0 or below means no one is logged in, so nothing is started.
            if (!isServiceRunning&&UserSession.getInstance().user.getId()>0) {
            	context.startService(new Intent(context, TXGuardService.class));
            }
		}
	}

}
