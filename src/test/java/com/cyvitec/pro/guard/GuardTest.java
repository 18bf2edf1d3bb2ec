package com.cyvitec.pro.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.ServerTestCase;
import com.cyvitec.library.AppConfig;
import com.cyvitec.web.service.TXMessageService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Keeping the message service alive: the guard's receiver and service with their minute ticks, and
 * the message service's own watchdog. The host's part is which services run.
 */
public class GuardTest extends ServerTestCase {

	/** The last start the app asked for of that service, or null. */
	static Intent startedService(Class<?> type) {
		Intent found = null;
		for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null;) {
			if (intent.getComponent().getClassName().equals(type.getName())) {
				found = intent;
			}
		}
		return found;
	}

	/** The host's part: the app's services that run. */
	static void running(Class<?>... services) {
		List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (Class<?> service : services) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app().getPackageName(), service.getName());
			list.add(info);
		}
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
	}

	static void broadcast(String action) {
		app().sendBroadcast(new Intent(action));
		idle(0);
	}

	@Test
	public void guardKeepsMessageServiceAlive() throws Exception {
		// nobody logged on: nothing to keep
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(startedService(TXGuardService.class));

		logOn(user("kept", null));
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		ServiceController<TXGuardService> guard = Robolectric.buildService(TXGuardService.class,
				startedService(TXGuardService.class)).create().startCommand(0, 0);
		// each minute: the server host from its preference, and the message service restarted
		AppConfig.setServerHost("192.0.2.9:1");
		broadcast(Intent.ACTION_TIME_TICK);
		assertEquals(host(), AppConfig.getServerHost());
		Intent message = startedService(TXMessageService.class);
		assertNotNull(message);
		running(TXGuardService.class, TXMessageService.class);
		broadcast(Intent.ACTION_TIME_TICK);
		assertNull(startedService(TXMessageService.class));

		// the guard destroyed, its broadcast starts it again
		running();
		guard.destroy();
		idle(0);
		assertNotNull(startedService(TXGuardService.class));

		// and the message service's watchdog starts it each minute while it is gone
		Robolectric.buildService(TXMessageService.class, message).create().startCommand(0, 0);
		running(TXMessageService.class);
		broadcast(Intent.ACTION_TIME_TICK);
		assertNotNull(startedService(TXGuardService.class));
		running(TXGuardService.class, TXMessageService.class);
		broadcast(Intent.ACTION_TIME_TICK);
		assertNull(startedService(TXGuardService.class));
	}
}
