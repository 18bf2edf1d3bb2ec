/*
 * Keeps the call's ongoing notification up as a foreground service, driven by intents whose action
 * is ACTION_CONTROL and whose command is show, update or remove. The first show builds a
 * notification with the peer's avatar and a custom layout. Later shows and updates only replace
 * its status text and post it again, and remove drops the foreground state and stops the service.
 * The status text and avatar file name arrive as extras from
 * TXVoiceCallManager.sendNotificationCommand.
 */
package com.cyvitec.nearby.voicecall;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXVoiceCallActivity;

public class TXNotificationService extends Service {

	public final static String ACTION_CONTROL = "action_notification_control";
    public final static String EXTRA_CMD_KEY = "cmd_key";
	public final static String CMD_SHOW = "show_notification";
	public final static String CMD_UPDATE = "update_notification";
	public final static String CMD_REMOVE = "remove_notification";
	public final static String EXTRA_NOTIFICATION = "notification";
	public final static String EXTRA_PHOTO = "photo";
	public final static int NOTIFICATION_ID = 100;
	private static final String TAG = "NotificationService";
	
	/**
	 * Built on the first show and reused by later commands. While it is null, update commands are
	 * ignored.
	 */
	private Notification notification = null;
	
	/**
	 * Time of the first show, taken from elapsedRealtime and reset to zero on removal.
	 */
	private long startTime;
	
	private void showNotification(String notification, String photo) {
		refreshNotification(notification, photo, true);                           
	}
	
	private void updateNotification(String notification, String photo) {
		refreshNotification(notification, photo, false);
	}
	
	/**
	 * Drops the notification together with the foreground state, then ends the service.
	 */
	public void removeNotification() {
		stopForeground(true);
		startTime = 0;
		this.stopSelf();
	}
	
	/**
	 * firstShow tells show apart from update: an update that comes before any show returns without
	 * posting anything.
	 */
	public void refreshNotification(String notification, String photo, boolean firstShow) {
		if (this.notification == null) {
			if (!firstShow) {
				return;
			}
			this.notification = new Notification();  
			
			this.notification.icon = DrawableIds.vc_on_status_bar;  
			// The insistent flag repeats the alert, and the no-clear and ongoing flags keep the
			// user from swiping it away.
			this.notification.flags |= Notification.FLAG_INSISTENT;  
			this.notification.flags |= Notification.FLAG_NO_CLEAR;  
			this.notification.flags |= Notification.FLAG_ONGOING_EVENT;  
			this.notification.tickerText = notification;  
			  
			// Tapping the notification opens the call screen; CLEAR_TOP closes any activities
			// above an existing call screen in the task.
			Intent it = new Intent(this, TXVoiceCallActivity.class);
			int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
			it.setFlags(flags);

			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, it, 0);  
			this.notification.contentIntent = pendingIntent;  
			  
			RemoteViews views = new RemoteViews(getPackageName() , LayoutIds.layout_voicecall_notification);   
			this.notification.tickerView = views;  
			this.notification.contentView = views;  
			
			// photo is a file name inside the temp cache directory. A missing or undecodable file
			// falls back to the default contact icon.
			Bitmap bitmap = BitmapFactory.decodeFile(AppConfig.getTempCacheDir() + photo);
			if (bitmap == null) {
				views.setImageViewResource(ResourceIds.icon, DrawableIds.contact_friend_default_icon);
			} else {
				views.setImageViewBitmap(ResourceIds.icon, bitmap);
			}
	        
	        startTime = SystemClock.elapsedRealtime();
		} 
		
		// Runs for both show and update, so every command posts the same notification id again
		// with the new text, for example the connected text with the duration appended.
		this.notification.contentView.setTextViewText(ResourceIds.text3, notification);
		startForeground(NOTIFICATION_ID, this.notification);
	}
	
	@Override  
    public IBinder onBind(Intent arg0) {  
    	// NO need for bind  
        return null;  
    }

	@Override  
	public void onCreate() {  
		super.onCreate();  
	}  
	
	@Override  
	public void onDestroy() {  
		Log.d("test", "service stoped");
		stopForeground(true);
		startTime = 0;
		this.stopSelf();
		super.onDestroy(); 
	}  
	
	@Override  
	public int onStartCommand(Intent intent, int flags, int startId) {  
	    if (intent != null) {  
	        String action = intent.getAction();  
	        // Concatenation turns a null action into the text null, which never matches the
	        // control action.
	        if (ACTION_CONTROL.equals(action + "")) {  
	            String cmd = intent.getStringExtra(EXTRA_CMD_KEY);
	            String notification = intent.getStringExtra(EXTRA_NOTIFICATION);
				String photo = intent.getStringExtra(EXTRA_PHOTO);
	            if (CMD_SHOW.equals(cmd)) {
	            	showNotification(notification, photo);
	            } else if (CMD_UPDATE.equals(cmd)) {  
	            	updateNotification(notification, photo);
	            } else if (CMD_REMOVE.equals(cmd)) {
	            	removeNotification();
	            }
	        } else {  
	            Log.e(TAG, "illegality action:" + action);  
	        }  
	    }  
	    return super.onStartCommand(intent, flags, startId);  
	}
}
