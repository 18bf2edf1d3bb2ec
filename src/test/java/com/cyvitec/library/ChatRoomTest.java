package com.cyvitec.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ImageView;

import com.app.resources.ResourceIds;
import com.cyvitec.library.view.BaseMessageView;
import com.cyvitec.library.view.MessageImageView;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.web.service.TXMessageService;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.SessionUtils;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.GroupEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.StubServer;
import com.google.gson.JsonObject;

import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXSession;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The chat room against the server stand-in: ann chats with her friend bob.
 */
public class ChatRoomTest extends ChatTestCase {

	/** Opens the chat room of the session as a session row does. */
	static TXGroupsChatRoomActivity open(TXSession session) {
		return onTop(TXGroupsChatRoomActivity.class, new Intent().putExtra("session", session));
	}

	@Test
	public void opensAndPagesBackThroughHistory() throws Exception {
		logOnAnn();
		for (int i = 0; i < 45; i++) {
			receive(bob, "message " + i);
		}
		TXGroupsChatRoomActivity room = open(sessions().get(0));
		waitFor("first page", () -> room.chatAdapter.getCount() == 20);
		assertEquals("message 44", ((TXMessageText) room.messages.get(19)).text);
		WidgetsTest.drag(room.messageList, 200, 500);
		waitFor("second page", () -> room.chatAdapter.getCount() == 40);
		WidgetsTest.drag(room.messageList, 200, 500);
		// the rest, and the time stamp above the first message
		waitFor("last page", () -> room.chatAdapter.getCount() == 46);
		assertEquals("message 0", ((TXMessageText) room.messages.get(1)).text);
	}

	@Test
	public void sendingScrollsTheListToTheNewMessage() throws Exception {
		logOnAnn();
		for (int i = 0; i < 20; i++) {
			receive(bob, "message " + i);
		}
		TXGroupsChatRoomActivity room = open(sessions().get(0));
		waitFor("first page", () -> room.chatAdapter.getCount() == 20);
		TXMessage sent = send(room, "hi bob");
		idle(100);
		assertEquals(room.messageList.getCount() - 1, room.messageList.getLastVisiblePosition());
		assertEquals(sent, room.messages.get(room.messages.size() - 1));
	}

	/** The row of the list that shows the message. */
	static BaseMessageView row(TXGroupsChatRoomActivity room, TXMessage message) {
		room.messageList.setSelection(room.messageList.getCount() - 1);
		idle(100);
		for (int i = 0; i < room.messageList.getChildCount(); i++) {
			View child = room.messageList.getChildAt(i);
			if (child instanceof BaseMessageView && ((BaseMessageView) child).message.messageId.equals(message.messageId)) {
				return (BaseMessageView) child;
			}
		}
		throw new AssertionError("no row for " + message.messageId);
	}

	/** Types the text and taps send; gives the new message. */
	static TXMessage send(TXGroupsChatRoomActivity room, String text) {
		room.msgInput.setText(text);
		return tapSend(room, TXMessage.TXMessageType.MessageText);
	}

	/** Taps send and waits for the new row of the type; gives its message. */
	static TXMessage tapSend(TXGroupsChatRoomActivity room, TXMessage.TXMessageType type) {
		TXMessage before = last(room, type);
		room.sendBtn.performClick();
		waitFor("row", () -> last(room, type) != before);
		return last(room, type);
	}

	/** The room's last message of the type, or null. */
	static TXMessage last(TXGroupsChatRoomActivity room, TXMessage.TXMessageType type) {
		for (int i = room.messages.size() - 1; i >= 0; i--) {
			if (room.messages.get(i).type == type) {
				return room.messages.get(i);
			}
		}
		return null;
	}

	@Test
	public void sendsTextAndResendsWhenItFailed() throws Exception {
		logOnAnn();
		TXGroupsChatRoomActivity room = open(SessionUtils.getUserSession(new TXUser(bob.id, bob.nickName), 1));
		TXMessage sent = send(room, "hi bob");
		waitFor("sent", () -> sent.sendState == 2);
		assertEquals(View.GONE, row(room, sent).findViewById(ResourceIds.message_resend_btn).getVisibility());
		waitFor("bob's frame", () -> server.undelivered(bob.id).size() == 1);
		assertEquals("hi bob", text(server.undelivered(bob.id).get(0)));

		// the server out of reach: the row fails and offers resend, which sends it
		AppConfig.setServerHost("127.0.0.1:1");
		ServiceGateway.reset();
		TXMessage failed = send(room, "are you there?");
		waitFor("failed", () -> failed.sendState == 3);
		idle(100);
		View resend = row(room, failed).findViewById(ResourceIds.message_resend_btn);
		assertEquals(View.VISIBLE, resend.getVisibility());
		pointAppAtServer();
		resend.performClick();
		confirm();
		waitFor("resent", () -> server.undelivered(bob.id).size() == 2);
		assertEquals("are you there?", text(server.undelivered(bob.id).get(1)));
	}

	static String text(JsonObject frame) {
		return AppUtils.decodeBase64String(frame.get("messageContent").getAsString());
	}

	/** Taps the option button and answers its picker as the picker does; gives the started intent. */
	static Intent pick(TXGroupsChatRoomActivity room, View option, Class<?> picker, int result, Intent data) {
		option.performClick();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitFor("picker", () -> (started[0] = shadowOf(room).getNextStartedActivityForResult()) != null);
		Intent intent = started[0].intent;
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		shadowOf(room).receiveResult(intent, result, data);
		return intent;
	}

	/** A file of the given size on the SD card, as the browser returns it. */
	static TXFiles sdFile(String name, int size) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		byte[] bytes = new byte[size];
		new Random(size).nextBytes(bytes);
		Files.write(file.toPath(), bytes);
		TXFiles chosen = new TXFiles();
		chosen.name = name;
		chosen.localPath = file.getPath();
		chosen.length = size;
		return chosen;
	}

	@Test
	public void sendsFilesFromTheSdCard() throws Exception {
		logOnAnn();
		TXGroupsChatRoomActivity room = open(SessionUtils.getUserSession(new TXUser(bob.id, bob.nickName), 1));
		ArrayList<TXFiles> chosen = new ArrayList<TXFiles>(List.of(sdFile("notes.txt", 3000), sdFile("big.bin", 400000)));
		pick(room, room.sdcardFileOptionBtn, TXSDCardBrowserActivity.class, TXGroupsChatRoomActivity.RESULT_FILE_SELECTED,
				new Intent().putExtra("file_select_list", chosen));
		waitFor("bob's frames", () -> server.undelivered(bob.id).size() == 2);
		JsonObject frame = server.undelivered(bob.id).get(1);
		assertEquals(1, frame.get("type").getAsInt());
		assertArrayEquals(Files.readAllBytes(new File(chosen.get(1).localPath).toPath()),
				server.files.file(frame.get("resourceUUID").getAsString()));
		TXMessageFile sent = (TXMessageFile) room.messages.get(room.messages.size() - 1);
		waitFor("sent", () -> sent.sendState == 2);
	}

	/** Bob's file message to ann, its bytes on the server; gives the bytes. */
	static byte[] receiveFile(String name, int size) {
		byte[] bytes = new byte[size];
		new Random(size).nextBytes(bytes);
		String uuid = server.files.store(bytes);
		JsonObject frame = frame(1, bob, MessageEndpoints.base64(StubServer.reply("fileUUID", uuid, "fileName", name,
				"fileSize", size, "localPath", "/sdcard/" + name, "fileId", UUID.randomUUID().toString()).toString()));
		frame.addProperty("resourceUUID", uuid);
		receive(frame);
		return bytes;
	}

	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	static void tap(TXGroupsChatRoomActivity room, TXMessage message, int button) {
		row(room, message).findViewById(button).performClick();
	}

	@Test
	public void downloadsPausesResumesAndCancels() throws Exception {
		logOnAnn();
		server.files.pace = 8000; // 0.8 MB/s
		byte[] bytes = receiveFile("report.pdf", 1000000);
		receiveFile("film.mp4", 1000000);
		TXGroupsChatRoomActivity room = open(sessions().get(0));
		waitFor("rows", () -> room.chatAdapter.getCount() == 3);
		TXMessageFile file = (TXMessageFile) room.messages.get(1);
		tap(room, file, ResourceIds.download_button);
		confirm(); // not on Wi-Fi
		File part = new File(AppConfig.getDownloadDir() + FileUtils.getTempPath(file.file));
		waitFor("downloading", () -> file.processStatus == 8 && part.length() > 0);
		tap(room, file, ResourceIds.download_pause_button);
		waitFor("paused", () -> file.processStatus == 9);
		assertTrue(part.length() < bytes.length);
		tap(room, file, ResourceIds.download_continue_button);
		confirm();
		waitFor("downloaded", () -> new File(file.file.localPath).exists());
		assertArrayEquals(bytes, Files.readAllBytes(new File(file.file.localPath).toPath()));

		TXMessageFile film = (TXMessageFile) room.messages.get(2);
		tap(room, film, ResourceIds.download_button);
		confirm();
		File filmPart = new File(AppConfig.getDownloadDir() + FileUtils.getTempPath(film.file));
		waitFor("downloading", () -> film.processStatus == 8 && filmPart.length() > 0);
		tap(room, film, ResourceIds.download_cancel_button);
		waitFor("cancelled", () -> film.processStatus == 2);
		assertFalse(filmPart.exists());
		assertEquals(View.VISIBLE, row(room, film).findViewById(ResourceIds.download_button).getVisibility());
	}

	/** A photo as the camera writes it. */
	static void photo(File file, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void sendsPhotosFromTheCamera() throws Exception {
		logOnAnn();
		TXGroupsChatRoomActivity room = open(SessionUtils.getUserSession(new TXUser(bob.id, bob.nickName), 1));
		room.cameraOptionBtn.performClick();
		ShadowActivity.IntentForResult camera = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		photo(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
		shadowOf(room).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitFor("bob's frame", () -> server.undelivered(bob.id).size() == 1);
		JsonObject image = MessageEndpoints.decode(server.undelivered(bob.id).get(0).get("messageContent").getAsString());
		byte[] thumbnail = server.files.file(image.get("thumbnailImageUuid").getAsString());
		byte[] original = server.files.file(image.get("originalImageUuid").getAsString());
		assertTrue(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length).getWidth()
				< BitmapFactory.decodeByteArray(original, 0, original.length).getWidth());

		// bob sends them back: ann sees the thumbnail and opens the original
		receive(frame(3, bob, MessageEndpoints.base64(image.toString())));
		waitFor("bob's image", () -> last(room, TXMessage.TXMessageType.MessageImage).senderID == bob.id);
		TXMessageImage back = (TXMessageImage) last(room, TXMessage.TXMessageType.MessageImage);
		ImageView shown = ((MessageImageView) row(room, back)).imageView;
		waitFor("thumbnail", () -> shown.getDrawable() instanceof BitmapDrawable);
		room.messageList.performItemClick(row(room, back), room.messages.size(), 0);
		assertEquals(List.of(image.get("originalImageUuid").getAsString()),
				started(TXImagesPreviewerActivity.class).getSerializableExtra("imagesID"));
	}

	@Test
	public void emojiPanelInsertsCodesThatSendAsTextAndShowAsImages() throws Exception {
		logOnAnn();
		TXGroupsChatRoomActivity room = open(SessionUtils.getUserSession(new TXUser(bob.id, bob.nickName), 1));
		room.emojiBtn.performClick();
		idle(200);
		assertEquals(View.VISIBLE, room.emojiLayout.getVisibility());
		ViewPager pager = (ViewPager) room.emojiLayout.findViewById(ResourceIds.emoji_viewpager);
		GridView page = (GridView) pager.getChildAt(1);
		room.msgInput.setText("hi ");
		room.msgInput.setSelection(3);
		page.performItemClick(page.getChildAt(0), 0, 0);
		assertEquals("hi [:0x1f600:]", room.msgInput.getText().toString());
		TXMessage sent = tapSend(room, TXMessage.TXMessageType.MessageText);
		waitFor("bob's frame", () -> server.undelivered(bob.id).size() == 1);
		assertEquals("hi \uD83D\uDE00", text(server.undelivered(bob.id).get(0)));
		TextView shown = (TextView) row(room, sent).findViewById(ResourceIds.message_content_text);
		assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
	}

	/** Long-presses the message's row and taps the option of the dialog that opens. */
	static void option(TXGroupsChatRoomActivity room, TXMessage message, int option) {
		int position = room.messages.indexOf(message) + 1;
		room.messageList.getOnItemLongClickListener().onItemLongClick(room.messageList, row(room, message), position, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(option).performClick();
	}

	@Test
	public void copiesAndForwardsToContactsAndGroups() throws Exception {
		logOnAnn();
		AccountEndpoints.User carl = schoolmate("carl");
		server.accounts.befriend(ann.id, carl.id);
		TXGroup group = new TXGroup();
		group.setId(77);
		group.setName("Reading club");
		DataManager.getInstance().saveGroup(group, ann.id);
		server.messages.groupMembers = id -> id == 77 ? List.of(ann.id, bob.id) : List.of();
		TXGroupsChatRoomActivity room = open(SessionUtils.getUserSession(new TXUser(bob.id, bob.nickName), 1));
		TXMessage sent = send(room, "pass it on");
		waitFor("sent", () -> sent.sendState == 2);

		option(room, sent, ResourceIds.copy);
		assertEquals("pass it on", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		option(room, sent, ResourceIds.forward);
		Intent select = shadowOf(room).getNextStartedActivityForResult().intent;
		assertEquals(TXContactSelectActivity.class.getName(), select.getComponent().getClassName());
		TXUser toCarl = new TXUser(carl.id, carl.nickName);
		shadowOf(room).receiveResult(select, Activity.RESULT_OK, new Intent()
				.putExtra("forward_message", select.getSerializableExtra("forward_message"))
				.putExtra("select_contact_personal", new ArrayList<TXUser>(List.of(toCarl)))
				.putExtra("select_contact_group", new ArrayList<TXGroup>(List.of(group))));
		waitFor("carl's frame", () -> server.undelivered(carl.id).size() == 1);
		assertEquals("pass it on", text(server.undelivered(carl.id).get(0)));
		waitFor("the group's frame", () -> server.undelivered(bob.id).size() == 2);
		assertEquals(77, server.undelivered(bob.id).get(1).get("postTo").getAsInt());
	}

	@Test
	public void groupCommandAddsAllFromTheAppsOwnAccount() throws Exception {
		// user_one (1020) is one of the accounts the app lets issue the command
		ann = server.accounts.create(1020, "user_one", Codec.digest(PASSWORD));
		SchoolEndpoints.School school = server.schools.create(ann.id, "North School");
		AccountEndpoints.User cal = server.accounts.create("cal", Codec.digest(PASSWORD));
		server.schools.join(school.schoolId, cal.id, 1, true);
		logOn(ann);
		startService(new Intent(app(), TXMessageService.class));
		GroupEndpoints.Group onServer = server.groups.create(ann.id, "Class 3", "", null);
		TXGroup group = new TXGroup();
		group.setId(onServer.id);
		group.setName("Class 3");
		group.setGroupType("0");
		DataManager.getInstance().saveGroup(group, ann.id);
		TXGroupsChatRoomActivity room = open(SessionUtils.getGroupSession(group, 1));
		room.msgInput.setText("#TJCY#");
		tapSend(room, TXMessage.TXMessageType.MessageAddAllToGroup);
		waitFor("cal in the group", () -> server.groups.member(onServer.id, cal.id) != null);
	}
}
