package com.cyvitec.nearby;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.ServerTestCase;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSplashActivity;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.server.AccountEndpoints;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Base of the nearby tests: the app, started as a user logged on to the server stand-in on a
 * Wi-Fi network whose address is this machine's and opened at its message tab, against a plain
 * peer on this machine (LanPeer).
 */
@SuppressWarnings("unchecked")
public abstract class NearbyTestCase extends ServerTestCase {
	static final String SSID = "TestNet";

	static int peerId;
	/** The app's user. */
	static AccountEndpoints.User account;
	InetAddress lan;
	LanPeer peer;
	/** The peer's name as the app's lists show it. */
	String name;
	TXMainActivity main;

	@Before
	public void startApp() throws Exception {
		// the tests of this class share static singletons: the local broadcasts would still reach
		// the activities of earlier tests, which are never stopped
		Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
		lan = LanPeer.lanAddress();
		joinWifi(lan, SSID);
		if (account == null) {
			account = user("Me", "My School");
		}
		logOn(account);
		launch(TXSplashActivity.class, null);
		main = follow(TXMainActivity.class);
		onTop(main);
		// the message tab
		((TabHost) main.findViewById(ResourceIds.library_tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		idle(0);
		// a peer of its own for each test: the tests of this class share the app's database
		peer = new LanPeer(user("Peer" + ++peerId, null).id, "Peer" + peerId, lan);
		name = peer.user.getNickName();
	}

	@After
	public void stop() {
		((TXApplication) app()).releaseNearby();
		if (peer != null) {
			peer.close();
		}
	}

	/** The host's part: the device is on a Wi-Fi network and has this machine's address. */
	static void joinWifi(InetAddress address, String ssid) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(address);
		shadowOf(info).setSSID(ssid);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	static NearbyManager nearby() {
		return ((TXApplication) app()).peekNearbyService();
	}

	/** The host's part: the activity on top of the task, as ActivityManager reports it. */
	static void onTop(Activity activity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/** A view of the message tab. */
	<T extends View> T tab(int id) {
		return (T) main.getFragmentManager().findFragmentById(ResourceIds.tab3_fragment).getView().findViewById(id);
	}

	/** The session rows of the message tab's list, as it shows them. */
	List<View> rows() {
		return rows(tab(ResourceIds.nearby_sessionlist));
	}

	/** The session rows of a nearby session list, as it shows them. */
	static List<View> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (row.findViewById(ResourceIds.session_name) != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	/** The row of the session with that name, or null. */
	View row(String name) {
		for (View row : rows()) {
			if (name.equals(text(row, ResourceIds.session_name))) {
				return row;
			}
		}
		return null;
	}

	List<String> sessionNames() {
		return sessionNames(rows());
	}

	static List<String> sessionNames(List<View> rows) {
		List<String> names = new ArrayList<String>();
		for (View row : rows) {
			names.add(text(row, ResourceIds.session_name));
		}
		return names;
	}

	/** The app's own user as the LAN knows it. */
	static TXUser me() {
		TXUser me = new TXUser(account.id, "Me");
		me.setPrivateChatIp(nearby().getIpAddress());
		me.setPrivateChatPort(nearby().getNearbyPort());
		return me;
	}

	/** The peer announces itself: on the primary group, or straight to the app without multicast. */
	void announce() {
		if (peer.multicast()) {
			peer.announce();
		} else {
			peer.announceTo(me());
		}
	}

	/** The peer is on the app's list. */
	void meetPeer() {
		announce();
		waitFor("the peer's session", () -> row(name) != null);
	}

	/** Taps the session with that name and follows to its chat room. */
	TXGroupsChatRoomActivity openSession(String name) {
		ListView list = tab(ResourceIds.nearby_sessionlist);
		int position = sessionNames().indexOf(name);
		assertTrue(name, position >= 0);
		list.performItemClick(rows().get(position), position + list.getHeaderViewsCount(), 0);
		TXGroupsChatRoomActivity room = follow(TXGroupsChatRoomActivity.class);
		onTop(room);
		return room;
	}

	/** The views of that type in the view and below it. */
	static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
