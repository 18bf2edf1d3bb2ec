/*
 * Android background service that keeps the message connection alive. onCreate registers a
 * connectivity receiver, restores the user session if needed and starts a heartbeat timer that
 * fires every minute. onStartCommand registers the command and time-tick receivers once, and
 * onDestroy unregisters all three, shuts down the socket cache and stops the heartbeat. connect
 * applies any saved server address, counts the attempt and registers the socket callback with
 * WebCache. The helper objects built in the field initializers and onCreate each receive this
 * service as an argument.
 */
package com.cyvitec.web.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.UserSession;
import com.cyvitec.web.socket.WebCache;
import com.cyvitec.web.socket.WebSocketHandler;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Timer;

public class TXMessageService extends Service
{
	ServiceStatus serviceStatus = null;
	int connectAttempts = 0;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Appends the text plus CRLF to connect.log in the crash-log directory, creating the directory
	 * if needed, but only when external storage is mounted. Returns the file name, even when
	 * storage is not mounted and nothing was written, or null if any step throws.
	 */
	private String writeLog(String paramString)
	{
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append(String.valueOf(paramString) + "\r\n");
		String str;
		try
		{
			str = "connect.log";
			if (Environment.getExternalStorageState().equals("mounted"))
			{
				String logDir = AppConfig
						.getCrashLogDir();
				File localFile = new File(logDir);
				if (!(localFile.exists()))
					localFile.mkdirs();
				RandomAccessFile localRandomAccessFile = new RandomAccessFile(
						logDir + "connect.log", "rw");
				try
				{
					// Seeking to the current length makes each call append rather than overwrite
					// the start of the file.
					localRandomAccessFile.seek(localRandomAccessFile.length());
					localRandomAccessFile.write(localStringBuffer.toString()
							.getBytes());
				} finally
				{
					localRandomAccessFile.close();
				}
			}
		} catch (Exception localException)
		{
			str = null;
		}
		return str;
	}

	private static final long TICK_INTERVAL = 1000L;
	private static final long RECONNECT_DELAY = 60000L;

	void scheduleReconnect(long delayMillis)
	{
		LogUtil.debug("zallato", "reconnect after " + delayMillis + "ms");
		// Sends message what=0 after delayMillis ms. ServiceMessageHandler decides what that message
		// does.
		this.reconnectHandler.sendEmptyMessageDelayed(0, delayMillis);
	}

	private static final long HEARTBEAT_PERIOD = 60000L;

	private void startHeartbeat()
	{
		// Cancels any previous timer first, so repeated calls never leave two heartbeat timers
		// running.
		if (this.heartbeatTimer != null)
		{
			this.heartbeatTimer.cancel();
			this.heartbeatTimer = null;
		}
		LogUtil.debug("zallato", "ready to start heart beat!!!!!!");
		this.heartbeatTimer = new Timer();
		// The first run happens at delay 0, then every 60000 ms on the timer's own thread.
		this.heartbeatTimer.schedule(new HeartbeatTask(this), 0L,
				HEARTBEAT_PERIOD);
	}

	private Timer heartbeatTimer;

	private void stopHeartbeat()
	{
		if (this.heartbeatTimer != null)
		{
			this.heartbeatTimer.cancel();
			this.heartbeatTimer = null;
			LogUtil.debug("zallato", "stopped heart beat!!!!!!");
		}
	}

	public void connect()
	{
		SharedPreferences sharedPreferences = getSharedPreferences("userinfo",
				0);
		String ip = sharedPreferences.getString("MENBERED_IP", "");
		// An empty saved address keeps the current host and mode. Any non-empty value switches to
		// multi mode against that host before registering.
		if (ip.length() != 0)
		{
			AppConfig.setMode(SelectionMode.MODE_MULTI);
			AppConfig.setServerHost(ip);
		}
		this.connectAttempts += 1;
		WebCache.register(this.connectionListener);
	}

	public static final String COMMAND_ACTION = "com.cyvitec.web.sockect.service.command";
	BroadcastReceiver commandReceiver = new CommandReceiver(this);

	WebSocketHandler connectionListener = new SocketCallback(this);
	private Handler reconnectHandler = new ServiceMessageHandler(this);
	BroadcastReceiver timeTickReceiver = new GuardWatchdogReceiver(this);
	private TXNetWorkManager networkManager;

	public IBinder onBind(Intent paramIntent)
	{
		return null;
	}

	public void onCreate()
	{
		super.onCreate();
		IntentFilter filter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		networkManager = new TXNetWorkManager(this);
		this.registerReceiver(networkManager, filter);
		if (UserSession.getInstance().user == null)
			UserSession.getInstance().loadFromPreferences();
		startHeartbeat();
	}

	public void onDestroy()
	{
		unregisterReceiver(commandReceiver);
		unregisterReceiver(networkManager);
		unregisterReceiver(timeTickReceiver);
		WebCache.shutdown();
		stopHeartbeat();
		super.onDestroy();
	}

	private boolean receiversRegistered = false;

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// onStartCommand runs on every start request, so this flag keeps the receivers from being
		// registered twice.
		if (!receiversRegistered)
		{
			receiversRegistered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(COMMAND_ACTION);
			registerReceiver(commandReceiver, intentFilter);
			IntentFilter timeTickIntentFilter = new IntentFilter(
					Intent.ACTION_TIME_TICK);
			registerReceiver(timeTickReceiver, timeTickIntentFilter);
		}
		// If the system kills the service, it recreates it and calls this again with a null intent.
		return START_STICKY;
	}

	public boolean onUnbind(Intent paramIntent)
	{
		return super.onUnbind(paramIntent);
	}

}
