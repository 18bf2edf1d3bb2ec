package com.cyvitec.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvitec.ServerTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXSession;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.web.service.TXMessageService;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Base of the chat tests: ann (the app's user, with a school of her own) and her friend bob on
 * the server stand-in, and the message service with its socket.
 */
public abstract class ChatTestCase extends ServerTestCase {

	static AccountEndpoints.User ann, bob;
	static ServiceController<TXMessageService> service;
	/** Numbers the accounts: the tests of a class share the server. */
	static int accounts;

	/** New accounts for ann, with a school of her own, and bob, her schoolmate and friend. */
	static void makeUsers() {
		ann = user("ann" + ++accounts, "North School");
		bob = schoolmate("bob");
		server.accounts.befriend(ann.id, bob.id);
	}

	/** A new account in ann's school. */
	static AccountEndpoints.User schoolmate(String name) {
		AccountEndpoints.User user = user(name + ++accounts, null);
		server.schools.join(ann.school, user.id, SchoolEndpoints.ROLE_MEMBER, true);
		return user;
	}

	/** Logs ann on and starts the message service as the main screen does; waits for the socket. */
	static void logOnAnn() throws Exception {
		makeUsers();
		logOn(ann);
		startService(new Intent(app(), TXMessageService.class));
	}

	/**
	 * Runs the message service for the start intent as Android does (with the sticky connectivity
	 * broadcast the service registers for), and waits for its socket.
	 */
	static void startService(Intent start) {
		app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		service = Robolectric.buildService(TXMessageService.class, start).create().startCommand(0, 1);
		waitFor("socket", () -> server.connected(ann.id));
	}

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
			service = null;
		}
	}

	/** A frame of the given type from the user to ann, in ann's school. */
	static JsonObject frame(int type, AccountEndpoints.User from, String base64Content) {
		return server.messages.frame(type, from.id, from.nickName, -ann.id, ann.school, base64Content);
	}

	/** Pushes the frame to ann and waits until the app has stored it; gives its id. */
	static String receive(JsonObject frame) {
		server.push(ann.id, frame);
		String id = frame.get("messageIDText").getAsString();
		waitFor("stored", () -> DataManager.getInstance().messageExists(id, ann.school, ann.id));
		return id;
	}

	static String receive(AccountEndpoints.User from, String text) {
		return receive(frame(0, from, MessageEndpoints.base64(text)));
	}

	/** Ann's internet sessions, latest first. */
	static List<TXSession> sessions() {
		return DataManager.getInstance().getSessions(ann.id, 1, ann.school);
	}

	/** A leftward fling over the list's row at that position, which shows its delete button. */
	static void swipeLeft(ListView list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		float x = at[0] + row.getWidth() * 0.8f, y = at[1] + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 300, y, 0));
		idle(400);
	}

	/** Launches the activity, on top of the app's task as Android's getRunningTasks tells it. */
	static <T extends Activity> T onTop(Class<T> type, Intent intent) {
		T activity = launch(type, intent);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		return activity;
	}

	/** Another user sends a message as his own app would (POST message/send); gives the reply. */
	static JsonObject sendAs(AccountEndpoints.User user, int type, int receiverId, JsonObject content) throws Exception {
		return callAs(user, "message/send", "messageType", type, "receiverId", receiverId, "senderNickName", user.nickName,
				"messageContent", MessageEndpoints.base64(content.toString()));
	}
}
