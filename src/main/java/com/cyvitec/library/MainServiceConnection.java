/*
 * Logs when the bound service connects or disconnects and does nothing else. The IBinder passed on
 * connection is not kept.
 */
package com.cyvitec.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvitec.common.LogUtil;

class MainServiceConnection implements ServiceConnection {
	final TXMainActivity activity;
	MainServiceConnection(TXMainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LogUtil.info("cyvitec", "onServiceConnected");

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.info("cyvitec", "onServiceDisconnected");
		
	}

}
