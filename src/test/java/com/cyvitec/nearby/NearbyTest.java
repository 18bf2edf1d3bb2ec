package com.cyvitec.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds2;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXFilesSendActivity;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.library.TXLogonActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXNearByUserListActivity;
import com.cyvitec.library.TXPhotoAlbumActivity;
import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.nearby.TXHotspotActivity;
import com.cyvitec.library.nearby.TXHotspotInfoActivity;
import com.cyvitec.library.nearby.TXHotspotSessionsActivity;
import com.cyvitec.library.nearby.TXNearbyActivity;
import com.cyvitec.library.ui.TXNavigationList;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.library.view.AddFriendRequestView;
import com.cyvitec.library.view.MessageFileView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BeaconMessage;
import com.cyvitec.nearby.net.ChatMessage;
import com.cyvitec.nearby.net.FileInfoMessage;
import com.cyvitec.nearby.net.ImageMessage;
import com.cyvitec.nearby.net.NearbyMessage;
import com.cyvitec.nearby.transfer.FileInfo;
import com.cyvitec.util.AppUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Nearby chat over the LAN: the app, started as a user logged on to the server stand-in on a Wi-Fi
 * network whose address is this machine's, against a plain peer on this machine (LanPeer).
 */
public class NearbyTest extends NearbyTestCase {

	static void type(TXGroupsChatRoomActivity room, String text) {
		((EditText) room.findViewById(ResourceIds.groups_chart_room_msg_input)).setText(text);
		room.findViewById(ResourceIds.groups_chart_room_send_btn).performClick();
		idle(0);
	}

	@Test
	public void sendsTextToPeer() {
		meetPeer();
		TXGroupsChatRoomActivity room = openSession(name);
		type(room, "hi peer");
		waitFor("the text at the peer", () -> !peer.heard("qpmtext").isEmpty());
		ChatMessage text = peer.heard("qpmtext").get(0).chat();
		assertEquals("hi peer", AppUtils.decodeBase64String(text.getMessage()));
		assertEquals(peer.user.getId(), text.getFirstReceiverId());
	}

	/** Drags a finger across the view in ten steps of 30 ms, from one point on screen to another. */
	static void drag(View view, float x, float y, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
					x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, toX, toY, 0));
		idle(1500);
	}

	@Test
	public void sessionList() {
		Button wifi = tab(ResourceIds.titlebar_left_button);
		assertEquals("\"" + SSID + "\"", wifi.getText().toString());
		assertEquals(View.GONE, tab(ResourceIds.wifi_alert).getVisibility());
		meetPeer();
		peer.chat("qpmtext", AppUtils.encodeBase64String("hello"), account.id, me());
		waitFor("the unread badge", () -> "1".equals(text(row(name), ResourceIds.session_message_count)));

		// swipe delete: the messages go, the peer's empty session stays
		ListView list = tab(ResourceIds.nearby_sessionlist);
		View row = list.getChildAt(sessionNames().indexOf(name) + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		drag(list, at[0] + row.getWidth() * 0.8f, at[1] + row.getHeight() / 2, at[0] + 10, at[1] + row.getHeight() / 2);
		row.findViewById(ResourceIds.delete).performClick();
		idle(0);
		assertEquals("", text(row(name), ResourceIds.session_lastmessage));
		assertEquals(null, text(row(name), ResourceIds.session_message_count));

		// search (the list's header holds the search bar)
		List<TXNavigationList> search = new ArrayList<TXNavigationList>();
		collect(list.getChildAt(0), TXNavigationList.class, search);
		search.get(0).performClick();
		idle(500);
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(ResourceIds.search_input)).setText(name.toLowerCase());
		idle(0);
		ListView results = popup.findViewById(ResourceIds.search_list);
		assertEquals(1, results.getAdapter().getCount());
		assertEquals(name, text(results.getAdapter().getView(0, null, results), ResourceIds.session_name));
		popup.findViewById(ResourceIds.search_cancel).performClick();
		idle(500);
		assertTrue("the list keeps its height", list.getHeight() > 0);

		// Wi-Fi gone: the no-Wi-Fi bar, and the empty session goes (the peer quiet, so that no
		// answer of its comes in while the sockets close)
		peer.answering = false;
		wifi(null, -1);
		waitFor("the no-Wi-Fi bar", () -> tab(ResourceIds.wifi_alert).getVisibility() == View.VISIBLE);
		assertEquals(main.getString(ResourceIds2.wifi_none), wifi.getText().toString());
		assertEquals(null, row(name));
		// and back
		wifi(SSID, 0);
		waitFor("the Wi-Fi name again", () -> tab(ResourceIds.wifi_alert).getVisibility() == View.GONE);
		assertEquals("\"" + SSID + "\"", wifi.getText().toString());
	}

	/** The nearby screen (TXNearbyActivity, which no screen of the app opens) lists the peer and opens its chat. */
	@Test
	public void nearbyScreenListsAndOpensSessions() {
		TXNearbyActivity screen = launch(TXNearbyActivity.class, null);
		ListView list = screen.findViewById(ResourceIds.nearby_sessionlist);
		assertEquals(screen.getString(ResourceIds2.nearby_all), sessionNames(rows(list)).get(0));
		announce();
		waitFor("the peer's session", () -> sessionNames(rows(list)).contains(name));
		list.performItemClick(null, sessionNames(rows(list)).indexOf(name), 0);
		TXGroupsChatRoomActivity room = follow(TXGroupsChatRoomActivity.class);
		onTop(room);
		type(room, "hi from the nearby screen");
		waitFor("the text at the peer", () -> !peer.heard("qpmtext").isEmpty());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	/** The chat room's message rows of that type on screen. */
	static <T extends View> List<T> messageViews(TXGroupsChatRoomActivity room, Class<T> type) {
		List<T> views = new ArrayList<T>();
		collect(room.findViewById(ResourceIds.groups_chart_room_messages), type, views);
		return views;
	}

	/** The peer offers a file of its own (qpmsfile). */
	FileInfo offer(String id, String name, byte[] data) {
		FileInfo info = new FileInfo(id, "/peer/" + name, false);
		info.setSize(data.length);
		info.setName(name);
		peer.chat("qpmsfile", new FileInfoMessage(info).toJson(), account.id, me());
		return info;
	}

	@Test
	public void receivesOfferedFileAndCancel() throws Exception {
		meetPeer();
		byte[] data = "the report".getBytes(StandardCharsets.UTF_8);
		offer("file-1", "report.txt", data);
		waitFor("the offer in the peer's session", () -> "1".equals(text(row(name), ResourceIds.session_message_count)));
		TXGroupsChatRoomActivity first = openSession(name);
		MessageFileView offered = messageViews(first, MessageFileView.class).get(0);
		assertEquals("report.txt", ((TextView) offered.findViewById(ResourceIds.message_file_name)).getText().toString());
		offered.findViewById(ResourceIds.download_button).performClick();
		// the chat left and opened again while the app waits for the data: the row is built anew
		waitFor("the app's request", () -> peer.heard("qpmgfile").size() == 1);
		first.onBackPressed();
		TXGroupsChatRoomActivity room = openSession(name);
		MessageFileView file = messageViews(room, MessageFileView.class).get(0);
		peer.serve(peer.heard("qpmgfile").get(0), data);
		File received = new File(AppConfig.getDownloadDir() + "file-1.txt");
		waitFor("the file pulled", () -> received.length() == data.length);
		waitFor("the success state", () -> main.getString(ResourceIds2.message_nearby_file_receive_success).equals(
				text(file, ResourceIds.message_file_state)));

		// a second offer, cancelled by the peer while the app waits for the data
		offer("file-2", "late.txt", data);
		waitFor("the second offer", () -> messageViews(room, MessageFileView.class).size() == 2);
		MessageFileView late = messageViews(room, MessageFileView.class).get(1);
		late.findViewById(ResourceIds.download_button).performClick();
		waitFor("the app's request", () -> peer.heard("qpmgfile").size() == 2);
		waitFor("the app waiting for the data", () -> late.findViewById(ResourceIds.download_button).getVisibility() == View.VISIBLE);
		peer.chat("qpmfcancel", new FileInfoMessage(new FileInfo("file-2", null, false)).toJson(), account.id, me());
		waitFor("the cancelled state", () -> main.getString(ResourceIds2.message_file_cancel).equals(
				text(late, ResourceIds.message_file_state)));
	}

	@Test
	public void offersFileAndCancels() throws Exception {
		meetPeer();
		TXGroupsChatRoomActivity first = openSession(name);
		pickFile(first, "notes.txt", "some notes");
		waitFor("the offer at the peer", () -> peer.heard("qpmsfile").size() == 1);
		// a second offer follows before the peer pulls the first
		pickFile(first, "draft.txt", "a draft");
		waitFor("the offers at the peer", () -> peer.heard("qpmsfile").size() == 2);
		// the chat left and opened again: the rows are built anew while the offers wait
		first.onBackPressed();
		TXGroupsChatRoomActivity room = openSession(name);
		waitFor("their rows", () -> messageViews(room, MessageFileView.class).size() == 2);
		MessageFileView sent = messageViews(room, MessageFileView.class).get(0);
		assertEquals("some notes", new String(peer.pull(offered(0), me()), StandardCharsets.UTF_8));
		waitFor("the sent state", () -> main.getString(ResourceIds2.message_nearby_file_send_success).equals(
				text(sent, ResourceIds.message_file_state)));

		// the second offer is withdrawn before the peer takes it
		MessageFileView draft = messageViews(room, MessageFileView.class).get(1);
		draft.findViewById(ResourceIds.receiveorcancel_button).performClick();
		waitFor("the cancel at the peer", () -> peer.heard("qpmfcancel").size() == 1);
		assertEquals(offered(1).getFileId(), FileInfoMessage.parse(peer.heard("qpmfcancel").get(0).chat().getMessage()).getFileInfo().getFileId());
		assertEquals(main.getString(ResourceIds2.message_file_canceled), text(draft, ResourceIds.message_file_state));
	}

	FileInfo offered(int index) {
		return FileInfoMessage.parse(peer.heard("qpmsfile").get(index).chat().getMessage()).getFileInfo();
	}

	@Test
	public void imagesBothWays() throws Exception {
		meetPeer();
		byte[] thumb = "a small picture".getBytes(StandardCharsets.UTF_8);
		peer.files.put("thumb-" + name, thumb);
		Map<String, Object> sizes = new HashMap<String, Object>();
		sizes.put("originSize", 4000L);
		sizes.put("thumbnailSize", (long) thumb.length);
		peer.chat("qpmimage", new ImageMessage("thumb-" + name, "origin-" + name, 1.5f, sizes).toJson(), account.id, me());
		File pulled = new File(AppConfig.getTempCacheDir() + "thumb-" + name);
		waitFor("the thumbnail pulled", () -> pulled.length() == thumb.length);
		waitFor("the image in the session", () -> main.getString(ResourceIds2.message_type_image).equals(
				text(row(name), ResourceIds.session_lastmessage)));

		// the app sends a photo picked from the album: the peer hears the notice and pulls the
		// thumbnail
		TXGroupsChatRoomActivity room = openSession(name);
		room.findViewById(ResourceIds.groups_chart_room_option_photo).performClick();
		Intent album = shadowOf(room).getNextStartedActivity();
		assertEquals(TXPhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
		File photo = new File(AppConfig.getDownloadDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// what the album hands back: an image message made from the photo's thumbnail and copy
		ImageInfo info = AppUtils.createPhotoInfo(photo.getPath(), 50, 50, true);
		TXMessageImage picked = new TXMessageImage(null, null, null, null);
		picked.messageId = AppUtils.generateUuid().toString();
		picked.thumbnailID = info.path;
		picked.originImageID = info.name;
		shadowOf(room).receiveResult(album, TXGroupsChatRoomActivity.RESULT_PHOTO_SELECTED,
				new Intent().putExtra("photo_select_list", new ArrayList<TXMessageImage>(Collections.singletonList(picked))));
		waitFor("the image notice at the peer", () -> !peer.heard("qpmimage").isEmpty());
		ImageMessage image = ImageMessage.parse(peer.heard("qpmimage").get(0).chat().getMessage());
		byte[] sent = Files.readAllBytes(new File(AppConfig.getTempCacheDir() + image.getThumbnailId()).toPath());
		assertTrue(sent.length > 0);
		assertArrayEquals(sent, peer.pull(new FileInfo(image.getThumbnailId(), null, true), me()));
	}

	@Test
	public void friendsAndProfileOverTheLan() throws Exception {
		meetPeer();
		TXGroupsChatRoomActivity room = openSession(name);
		room.findViewById(ResourceIds.titlebar_right_button).performClick();
		TXUserProfileActivity profile = follow(TXUserProfileActivity.class);
		// the profile is asked of the peer, which answers with its own, as jsonStringForProfile
		// writes it for a user with an avatar
		waitFor("the profile request", () -> !peer.heard("qpmgProfile").isEmpty());
		peer.chat("qpmProfile", new JSONObject().put("nn", name).put("s", 1).put("AOID", "avatar-" + name)
				.put("AOS", 4000).put("cn", "Class 3").put("hobby", "chess").toString(), account.id, me());
		waitFor("the profile shown", () -> "Class 3".equals(text(profile.getWindow().getDecorView(), ResourceIds.user_profile_class)));
		assertEquals("chess", text(profile.getWindow().getDecorView(), ResourceIds.user_profile_favourite));
		profile.findViewById(ResourceIds.user_profile_avatar).performClick();
		Intent opened = shadowOf(profile).getNextStartedActivity();
		assertEquals(TXImagesPreviewerActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("[avatar-" + name + "]", opened.getStringArrayListExtra("imagesID").toString());

		// a friend request, and the peer's answer makes it a friend
		profile.findViewById(ResourceIds.user_profile_add_friend_button).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(ResourceIds.alert_input)).setText("be my friend");
		dialog.findViewById(ResourceIds.confirm_btn).performClick();
		waitFor("the request at the peer", () -> !peer.heard("qpmafriend").isEmpty());
		assertEquals("be my friend", AppUtils.decodeBase64String(peer.heard("qpmafriend").get(0).chat().getMessage()));
		peer.chat("qpmafanswer", "be my friend", account.id, me());
		waitFor("the peer a friend", () -> relation() == 1);
		profile.finish();

		// the peer asks the app, and the app's user accepts in the chat room
		peer.chat("qpmafriend", AppUtils.encodeBase64String("hello friend"), account.id, me());
		waitFor("the request in the chat room", () -> messageViews(room, AddFriendRequestView.class).size() == 1);
		TextView request = messageViews(room, AddFriendRequestView.class).get(0).text;
		Spanned link = (Spanned) request.getText();
		link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(request);
		waitFor("the answer at the peer", () -> !peer.heard("qpmafanswer").isEmpty());
		assertEquals("hello friend", peer.heard("qpmafanswer").get(0).chat().getMessage());
	}

	@Test
	public void offerOfAFileOver2GiBShowsItsSize() {
		meetPeer();
		FileInfo info = new FileInfo("file-3g", "/peer/disk.img", false);
		info.setSize(3L << 30);
		info.setName("disk.img");
		peer.chat("qpmsfile", new FileInfoMessage(info).toJson(), account.id, me());
		waitFor("the offer in the peer's session", () -> "1".equals(text(row(name), ResourceIds.session_message_count)));
		MessageFileView offered = messageViews(openSession(name), MessageFileView.class).get(0);
		assertEquals("3072.0M", text(offered, ResourceIds.message_file_size));
	}

	/** The stored relation of the app's user to the peer: 1 friend. */
	int relation() {
		try (Cursor row = DataManager.getInstance().database.rawQuery(
				"SELECT RelationType FROM TXUsersProfile WHERE UserId = ? AND MasterUserId = ?",
				new String[] { String.valueOf(peer.user.getId()), String.valueOf(account.id) })) {
			return row.moveToFirst() ? row.getInt(0) : 0;
		}
	}

	/** Confirms the room number picker as it stands (all wheels at 0). */
	static void confirmPicker() {
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.ok_button).performClick();
		idle(0);
	}

	/** The host's part: the device's Wi-Fi is connected to that network, or to none. */
	void wifi(String ssid, int networkId) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (ssid == null) {
			shadowOf(cm).setActiveNetworkInfo(null);
		} else {
			joinWifi(lan, ssid);
			WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
			shadowOf(wm.getConnectionInfo()).setNetworkId(networkId);
		}
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
	}

	/** Pulls the message list down from its top: the hotspot screen. */
	TXHotspotActivity pullToHotspot() {
		ListView list = tab(ResourceIds.nearby_sessionlist);
		int[] at = new int[2];
		list.getLocationOnScreen(at);
		drag(list, at[0] + 100, at[1] + 10, at[0] + 100, at[1] + 310);
		TXHotspotActivity hotspot = follow(TXHotspotActivity.class);
		onTop(hotspot);
		return hotspot;
	}

	/** The room's info through the room's menu. */
	static TXHotspotInfoActivity roomInfo(TXHotspotSessionsActivity room) {
		room.findViewById(ResourceIds.titlebar_right_button).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.hotspot_info).performClick();
		return follow(TXHotspotInfoActivity.class);
	}

	/** Leaves the room through its info and its confirm dialog: back to the main screen. */
	static void leave(TXHotspotInfoActivity info) {
		info.findViewById(ResourceIds.exit_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// the main screen is singleTask: its running instance comes back
		started(TXMainActivity.class);
		assertEquals(null, nearby().getServiceInfo());
	}

	@Test
	public void hotspotRoomCreateJoinInfoAndLeave() throws Exception {
		// creating room 0000: the device's Wi-Fi becomes the room's access point
		TXHotspotActivity hotspot = pullToHotspot();
		hotspot.findViewById(ResourceIds.createbutton).performClick();
		confirmPicker();
		TXHotspotSessionsActivity room = follow(TXHotspotSessionsActivity.class);
		onTop(room);
		WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		assertEquals(WifiManager.WIFI_AP_STATE_ENABLED, wm.getWifiApState());
		String createdSsid = wm.getWifiApConfiguration().SSID;
		assertTrue(createdSsid, createdSsid.startsWith("TXCL-"));
		assertEquals(createdSsid, text(room.getWindow().getDecorView(), ResourceIds.titlebar_left_button));

		// in the room, a text to everybody
		announce();
		ListView roomList = room.findViewById(ResourceIds.nearby_sessionlist);
		waitFor("the peer in the room", () -> roomList.getAdapter().getCount() >= 3);
		roomList.performItemClick(null, 1, 0);
		TXGroupsChatRoomActivity all = follow(TXGroupsChatRoomActivity.class);
		type(all, "hello room");
		waitFor("the text at the peer", () -> !peer.heard("qpmtext").isEmpty());
		assertEquals(0, peer.heard("qpmtext").get(0).chat().receiverCount());
		all.finish();

		// its info shows the host the password; closing it turns the access point off
		TXHotspotInfoActivity info = roomInfo(room);
		assertEquals("0000", text(info.getWindow().getDecorView(), ResourceIds.hotspot_id_value));
		assertEquals(createdSsid, text(info.getWindow().getDecorView(), ResourceIds.hotspot_ssid_value));
		assertEquals(wm.getWifiApConfiguration().preSharedKey, text(info.getWindow().getDecorView(), ResourceIds.hotspot_password_value));
		leave(info);
		assertEquals(WifiManager.WIFI_AP_STATE_DISABLED, wm.getWifiApState());

		// joining: the app adds and enables the room's network, the host connects to it
		onTop(main);
		hotspot = pullToHotspot();
		hotspot.findViewById(ResourceIds.joinbutton).performClick();
		confirmPicker();
		waitFor("the room's network enabled", () -> shadowOf(wm).getLastEnabledNetwork() != null);
		int networkId = shadowOf(wm).getLastEnabledNetwork().first;
		String roomSsid = null;
		for (WifiConfiguration config : wm.getConfiguredNetworks()) {
			if (config.networkId == networkId) {
				roomSsid = config.SSID.replace("\"", "");
			}
		}
		assertEquals(createdSsid, roomSsid);
		wifi(roomSsid, networkId);
		room = follow(TXHotspotSessionsActivity.class);
		onTop(room);
		assertEquals(roomSsid, text(room.getWindow().getDecorView(), ResourceIds.titlebar_left_button));

		// its info hides the password from a guest; leaving disables the room's network
		info = roomInfo(room);
		assertEquals(roomSsid, text(info.getWindow().getDecorView(), ResourceIds.hotspot_ssid_value));
		assertEquals(View.GONE, info.findViewById(ResourceIds.hotspot_password).getVisibility());
		leave(info);
		assertTrue(shadowOf(wm).isNetworkEnabled(networkId) == false);
	}

	@Test
	public void hostLoggingOutOfItsRoomGetsItsWifiBack() {
		TXHotspotActivity hotspot = pullToHotspot();
		hotspot.findViewById(ResourceIds.createbutton).performClick();
		confirmPicker();
		onTop(follow(TXHotspotSessionsActivity.class));
		WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		assertTrue(!wm.isWifiEnabled());
		main.findViewById(ResourceIds.configure_logout_button).performClick();
		started(TXLogonActivity.class);
		assertTrue(wm.isWifiEnabled());
	}

	@Test
	public void enteredAndLeftRoomDialogs() {
		// the device moves to a room's network: the message tab says so and opens the room
		wifi(null, -1);
		wifi("TXCL-ROOM", 7);
		waitFor("the entered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog entered = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(ResourceIds2.nearby_enteredroom, "ROOM"), shadowOf(entered).getMessage().toString());
		entered.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TXHotspotSessionsActivity room = follow(TXHotspotSessionsActivity.class);
		onTop(room);

		// and back to the ordinary network: the room says it is gone and returns to the main screen
		wifi(null, -1);
		waitFor("the left dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != entered
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(ResourceIds2.nearby_existedroom), shadowOf(left).getMessage().toString());
		left.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		follow(TXMainActivity.class);
	}

	@Test
	public void guestLeavesRoomAfterItsNetworkWentDown() {
		// a guest in a room, its info open
		wifi(null, -1);
		wifi("TXCL-ROOM", 7);
		waitFor("the entered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog entered = ShadowAlertDialog.getLatestAlertDialog();
		entered.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TXHotspotSessionsActivity room = follow(TXHotspotSessionsActivity.class);
		onTop(room);
		TXHotspotInfoActivity info = roomInfo(room);

		// the network goes down, ending the guest's session: leaving still returns to the main screen
		wifi(null, -1);
		waitFor("the left dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != entered
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		leave(info);
	}

	/** The position of the user with that name in the list of users, or -1. */
	static int position(ListView users, String name) {
		for (int i = 0; i < users.getAdapter().getCount(); i++) {
			if (name.equals(text(users.getAdapter().getView(i, null, users), ResourceIds.friend_name))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void sharesFileToNearbyFriends() throws Exception {
		// the peer is a friend, as the server's friend list leaves it
		TXUser friend = new TXUser(peer.user.getId(), name);
		friend.setRelationType(1);
		friend.setSchoolIds(new String[] { account.school });
		DataManager.getInstance().saveUser(friend, account.id);
		// a file shared to the app is pending
		File shared = new File(AppConfig.getDownloadDir(), "shared.txt");
		Files.write(shared.toPath(), "shared words".getBytes(StandardCharsets.UTF_8));
		((TXApplication) app()).setSharedFilePath(shared.getPath());

		// in a room, the room's screen offers the file to the nearby users
		wifi(null, -1);
		wifi("TXCL-ROOM", 7);
		waitFor("the entered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		onTop(follow(TXHotspotSessionsActivity.class));
		TXNearByUserListActivity share = follow(TXNearByUserListActivity.class);
		announce();
		ListView users = ((TXNavigationListView) share.findViewById(ResourceIds.contactsList)).getContentListView();
		// found by name: the users of other runs on this machine may be listed too
		waitFor("the peer listed", () -> position(users, name) >= 0);
		users.performItemClick(null, position(users, name), 0);
		share.findViewById(ResourceIds.titlebar_right_button).performClick();
		waitFor("the offer at the peer", () -> !peer.heard("qpmsfile").isEmpty());
		assertEquals("shared.txt", offered(0).getName());
		assertEquals("shared words", new String(peer.pull(offered(0), me()), StandardCharsets.UTF_8));
		assertTrue(share.isFinishing());
	}

	/** Turns the channel dial clockwise by that many degrees, as a finger would. */
	static void turn(View dial, int degrees) {
		// the dial turns about the middle of its picture, drawn at its top left
		Bitmap circle = BitmapFactory.decodeResource(dial.getResources(), DrawableIds.channel_circle);
		float cx = circle.getWidth() / 2, cy = circle.getHeight() / 2, r = Math.min(cx, cy) / 2;
		long t = SystemClock.uptimeMillis();
		for (int a = 0; a <= degrees; a += 5) {
			double rad = Math.toRadians(Math.min(a, degrees));
			int action = a == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			dial.dispatchTouchEvent(MotionEvent.obtain(t, t + a, action,
					(float) (cx + r * Math.cos(rad)), (float) (cy + r * Math.sin(rad)), 0));
		}
		dial.dispatchTouchEvent(MotionEvent.obtain(t, t + degrees + 5, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void picksChannelAndMutes() throws Exception {
		// the peer is on channel 3; quiet, so that the app learns of it from the channel alone
		peer.answering = false;
		server.nearby.post(peer.user.getId(), "\"" + SSID + "\"", lan.getHostAddress(), peer.user.getPrivateChatPort());
		server.nearby.join(peer.user.getId(), "text", 3);
		TXGroupsChatRoomActivity room = openSession(sessionNames().get(0));
		room.findViewById(ResourceIds.titlebar_title_text).performClick();
		View selector = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		turn(selector.findViewById(ResourceIds.channel_select_view), 125);
		String three = main.getString(ResourceIds2.nearby_all_title, 3);
		waitFor("channel 3 in the title", () -> three.equals(text(room.getWindow().getDecorView(), ResourceIds.titlebar_title_text)));
		waitFor("the app on channel 3", () -> server.nearby.members("text", 3).contains(account.id));
		// the channel's peer, listed by the server, gets the app's beacon straight to its address
		waitFor("the beacon at the peer", () -> peer.heard("qpmdb").stream().anyMatch(
				h -> BeaconMessage.parse(h.envelope.getPayload()).getTarget() == peer.user.getId()));
		peer.answering = true;
		meetPeer();

		// channel 3's texts reach the channel session, channel 1's no longer
		peer.chat("qpmtext", AppUtils.encodeBase64String("on one"), -1, me());
		peer.chat("qpmtext", AppUtils.encodeBase64String("on three"), -3, me());
		waitFor("the text on channel 3", () -> text(row(three), ResourceIds.session_lastmessage).endsWith("on three"));
		// and the app's channel text goes to channel 3
		type(room, "from me");
		waitFor("the app's text at the peer", () -> !peer.heard("qpmtext").isEmpty());
		assertEquals(-3, peer.heard("qpmtext").get(0).chat().getFirstReceiverId());

		// muted, the channel's texts are dropped
		room.findViewById(ResourceIds.titlebar_title_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.channel_close_receiver).performClick();
		peer.chat("qpmtext", AppUtils.encodeBase64String("muted"), -3, me());
		peer.chat("qpmtext", AppUtils.encodeBase64String("private"), account.id, me());
		waitFor("the private text", () -> "private".equals(text(row(name), ResourceIds.session_lastmessage)));
		assertTrue(text(row(three), ResourceIds.session_lastmessage).endsWith("on three"));
	}

	/** Opens the chat room's file picker and hands back a local file, as the picker does. */
	static void pickFile(TXGroupsChatRoomActivity room, String name, String content) throws Exception {
		File local = new File(AppConfig.getDownloadDir(), name);
		Files.write(local.toPath(), content.getBytes(StandardCharsets.UTF_8));
		TXFiles file = new TXFiles();
		file.name = name;
		file.localPath = local.getPath();
		file.length = local.length();
		room.findViewById(ResourceIds.groups_chart_room_option_file).performClick();
		Intent picker = shadowOf(room).getNextStartedActivity();
		assertEquals(TXFilesSendActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(room).receiveResult(picker, TXGroupsChatRoomActivity.RESULT_FILE_SELECTED,
				new Intent().putExtra("file_select_list", new ArrayList<TXFiles>(Collections.singletonList(file))));
		idle(0);
	}

	@Test
	public void receivesTexts() {
		meetPeer();
		peer.chat("qpmtext", AppUtils.encodeBase64String("hello there"), account.id, me());
		waitFor("the text in the peer's session", () -> "hello there".equals(text(row(name), ResourceIds.session_lastmessage)));
		assertEquals("1", text(row(name), ResourceIds.session_message_count));

		// to everybody, and to the channel the app is in, land in the all session; other channels not
		String all = sessionNames().get(0);
		peer.chat("qpmtext", AppUtils.encodeBase64String("to all"), 0, me());
		waitFor("the text to all", () -> text(row(all), ResourceIds.session_lastmessage).endsWith("to all"));
		peer.chat("qpmtext", AppUtils.encodeBase64String("other channel"), -2, me());
		peer.chat("qpmtext", AppUtils.encodeBase64String("channel one"), -1, me());
		waitFor("the channel text", () -> text(row(all), ResourceIds.session_lastmessage).endsWith("channel one"));
		assertEquals("2", text(row(all), ResourceIds.session_message_count));
	}

	/**
	 * The app's announcement as the peer heard it, by the app's port (other runs on this machine
	 * may announce on the same group), or null.
	 */
	TXUser announcement() {
		for (LanPeer.Heard h : peer.heard("qpmda")) {
			TXUser user = NearbyMessage.parse(h.envelope.getPayload()).getUser();
			if (user.getPrivateChatPort() == nearby().getNearbyPort()) {
				return user;
			}
		}
		return null;
	}

	@Test
	public void joinsTheLan() throws Exception {
		Assume.assumeTrue("no multicast on this machine", peer.multicast());
		waitFor("the app's announcement", () -> announcement() != null);
		TXUser announced = announcement();
		assertEquals(account.id, announced.getId());
		assertEquals(lan.getHostAddress(), announced.getPrivateChatIp());
		assertTrue(announced.getPrivateChatPort() > 0);
		// the server keeps the address (one of an earlier test's start has another port)
		waitFor("the address on the server", () -> server.nearby.address(account.id) != null
				&& server.nearby.address(account.id).get("port").getAsInt() == announced.getPrivateChatPort());
		JsonObject stored = server.nearby.address(account.id);
		assertEquals(lan.getHostAddress(), stored.get("lanIp").getAsString());
		assertEquals("\"" + SSID + "\"", stored.get("ssid").getAsString());
	}

	@Test
	public void peerAppearsAndDropsOutWhenSilent() {
		announce();
		waitFor("the peer's session", () -> sessionNames().contains(name));
		peer.answering = false;
		waitFor("the peer to drop out", () -> {
			idle(1000);
			return !sessionNames().contains(name);
		});
	}
}
