package com.cyvitec.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.AppTestCase;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSplashActivity;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.nearby.net.NearbyManager;

import com.cyvitec.nearby.net.NearbyMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Nearby chat over the LAN: the app, started as a logged-on user on a Wi-Fi network whose address
 * is this machine's, against a plain peer on this machine (LanPeer).
 */
public class NearbyTest extends AppTestCase {
	static final String SSID = "TestNet";

	InetAddress lan;
	LanPeer peer;
	TXMainActivity main;
	HttpServer server;
	/** The server requests the app made: path and body. */
	final List<String[]> requests = new CopyOnWriteArrayList<String[]>();

	@Before
	public void startApp() throws Exception {
		lan = LanPeer.lanAddress();
		assertNotNull("no multicast-capable interface", lan);
		joinWifi(lan);
		// the server's calls are only recorded here: its stand-in answers them elsewhere
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(new String[] { exchange.getRequestURI().getPath(),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) });
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		app().getSharedPreferences("userinfo", 0).edit()
				.putString("MENBERED_IP", "127.0.0.1:" + server.getAddress().getPort()).commit();
		app().getSharedPreferences("cyvitec", 0).edit().putInt("user_id", 1001)
				.putString("token", "t").putString("current_school_id", "1")
				.putString("user_nick_name", "Me").commit();
		launch(TXSplashActivity.class, null);
		main = follow(TXMainActivity.class);
		peer = new LanPeer(2002, "Peer", lan);
	}

	@After
	public void stop() {
		((TXApplication) app()).releaseNearby();
		if (peer != null) {
			peer.close();
		}
		server.stop(0);
	}

	/** The body of the first request to that path, or null. */
	String request(String path) {
		for (String[] r : requests) {
			if (r[0].endsWith(path)) {
				return r[1];
			}
		}
		return null;
	}

	/** The host's part: the device is on a Wi-Fi network and has this machine's address. */
	static void joinWifi(InetAddress address) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(address);
		shadowOf(info).setSSID(SSID);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	static NearbyManager nearby() {
		return ((TXApplication) app()).peekNearbyService();
	}

	/** The session rows of the message tab's list, as it shows them. */
	List<View> rows() {
		ListView list = (ListView) main.findViewById(ResourceIds.nearby_sessionlist);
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
		List<String> names = new ArrayList<String>();
		for (View row : rows()) {
			names.add(text(row, ResourceIds.session_name));
		}
		return names;
	}

	/** The app's own user as the LAN knows it. */
	static TXUser me() {
		TXUser me = new TXUser(1001, "Me");
		me.setPrivateChatIp(nearby().getIpAddress());
		me.setPrivateChatPort(nearby().getNearbyPort());
		return me;
	}

	/** The peer is on the app's list. */
	void meetPeer() {
		peer.announce();
		waitFor("the peer's session", () -> row("Peer") != null);
	}

	@Test
	public void receivesTextFromPeer() {
		meetPeer();
		peer.chat("qpmtext", AppUtils.encodeBase64String("hello there"), 1001, me());
		waitFor("the text in the peer's session", () -> "hello there".equals(text(row("Peer"), ResourceIds.session_lastmessage)));
		assertEquals("1", text(row("Peer"), ResourceIds.session_message_count));
	}

	@Test
	public void joinsTheLan() throws Exception {
		waitFor("the app's announcement", () -> !peer.heard("qpmda").isEmpty());
		TXUser announced = NearbyMessage.parse(peer.heard("qpmda").get(0).envelope.getPayload()).getUser();
		assertEquals(1001, announced.getId());
		assertEquals(lan.getHostAddress(), announced.getPrivateChatIp());
		assertTrue(announced.getPrivateChatPort() > 0);
		waitFor("the address sync", () -> request("client/connection/post") != null);
		JSONObject sync = new JSONObject(request("client/connection/post"));
		assertEquals(1001, sync.getInt("userId"));
		assertEquals(lan.getHostAddress(), sync.getString("lanIp"));
		assertEquals(announced.getPrivateChatPort(), sync.getInt("port"));
		assertEquals("\"" + SSID + "\"", sync.getString("ssid"));
	}

	@Test
	public void peerAppearsAndDropsOutWhenSilent() {
		peer.announce();
		waitFor("the peer's session", () -> sessionNames().contains("Peer"));
		peer.answering = false;
		waitFor("the peer to drop out", () -> {
			idle(1000);
			return !sessionNames().contains("Peer");
		});
	}
}
