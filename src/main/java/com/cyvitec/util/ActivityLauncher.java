/*
 * Starts the activity of the given class from another activity through an explicit intent, and
 * finishes the calling activity afterwards when asked.
 */
package com.cyvitec.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
	
	public static void  startActivity(Activity activity,Class<?> claz,boolean isFinished){
		Intent intent = new Intent();
		intent.setClass(activity, claz);
		activity.startActivity(intent);
		if(isFinished){
			activity.finish();
		}
	}
}
