package com.cyvitec.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.library.view.BaseMessageView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.SessionUtils;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.server.StubServer;
import com.google.gson.JsonObject;

import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXSession;

import java.io.File;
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
		return launch(TXGroupsChatRoomActivity.class, new Intent().putExtra("session", session));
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
		int before = room.messages.size();
		room.msgInput.setText(text);
		room.sendBtn.performClick();
		waitFor("row", () -> room.messages.size() > before);
		return room.messages.get(room.messages.size() - 1);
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
		waitFor("downloading", () -> file.processStatus == 8);
		tap(room, file, ResourceIds.download_pause_button);
		waitFor("paused", () -> file.processStatus == 9);
		File part = new File(AppConfig.getDownloadDir() + FileUtils.getTempPath(file.file));
		assertTrue(part.length() > 0 && part.length() < bytes.length);
		tap(room, file, ResourceIds.download_continue_button);
		confirm();
		waitFor("downloaded", () -> new File(file.file.localPath).exists());
		assertArrayEquals(bytes, Files.readAllBytes(new File(file.file.localPath).toPath()));

		TXMessageFile film = (TXMessageFile) room.messages.get(2);
		tap(room, film, ResourceIds.download_button);
		confirm();
		waitFor("downloading", () -> film.processStatus == 8);
		tap(room, film, ResourceIds.download_cancel_button);
		waitFor("cancelled", () -> film.processStatus == 2);
		assertFalse(new File(AppConfig.getDownloadDir() + FileUtils.getTempPath(film.file)).exists());
		assertEquals(View.VISIBLE, row(room, film).findViewById(ResourceIds.download_button).getVisibility());
	}
}
