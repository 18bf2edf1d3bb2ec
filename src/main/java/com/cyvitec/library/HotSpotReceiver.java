/*
 * Forwards a broadcast to the activity: a true "hot_spot_on" extra calls showRoomEntered, while
 * false or a missing extra (which defaults to false) calls showRoomExisted.
 */
package com.cyvitec.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HotSpotReceiver extends BroadcastReceiver{
	final TXBaseActivity activity;
	
	HotSpotReceiver(TXBaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("hot_spot_on", false)) {
			activity.showRoomEntered();
		} else {
			activity.showRoomExisted();
		}
	} 
}
