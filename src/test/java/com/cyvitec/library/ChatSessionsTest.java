package com.cyvitec.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

/**
 * The internet sessions list (TXMessageActivity) and the screens it leads to.
 */
public class ChatSessionsTest extends ChatTestCase {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsSessionsDeletesOneAndStartsNew() throws Exception {
		logOnAnn();
		AccountEndpoints.User carl = schoolmate("carl");
		server.accounts.befriend(ann.id, carl.id);
		receive(bob, "hello");
		receive(bob, "are you there?");
		receive(carl, "hi from carl");
		TXMessageActivity screen = launch(TXMessageActivity.class, new Intent());
		ListView list = (ListView) screen.findViewById(ResourceIds.sessionList);
		assertEquals(2, list.getCount());
		View top = list.getChildAt(0);
		assertEquals(carl.nickName, text(top, ResourceIds.session_name));
		assertEquals("hi from carl", text(top, ResourceIds.session_lastmessage));
		assertEquals("1", text(top, ResourceIds.session_message_count));
		assertEquals("2", text(list.getChildAt(1), ResourceIds.session_message_count));

		// a new message moves its session up
		receive(bob, "hello again");
		idle(100);
		assertEquals(bob.nickName, text(list.getChildAt(0), ResourceIds.session_name));

		// swipe deletes carl's messages
		TXSession carls = screen.sessions.get(1);
		swipeLeft(list, 1);
		list.getChildAt(1).findViewById(ResourceIds.delete).performClick();
		idle(100);
		assertEquals(1, list.getCount());
		assertEquals(0, DataManager.getInstance().getMessages(ann.id, carls.indexID, 1, 0, 20, ann.school).size());

		// a row opens its chat, "new" the contacts
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(-bob.id, ((TXSession) started(TXGroupsChatRoomActivity.class).getSerializableExtra("session")).getId());
		screen.rightButton.performClick();
		started(TXContactsActivity.class);
	}

	@Test
	public void aMessageOfThisDayLastYearShowsItsDate() throws Exception {
		logOnAnn();
		// delivered as history, it takes the time in its id: a year ago to the day
		long yearAgo = ZonedDateTime.now().minusYears(1).toInstant().toEpochMilli();
		long time = yearAgo * 10000 + 0x01b21dd213814000L;
		JsonObject frame = frame(0, bob, MessageEndpoints.base64("last year"));
		frame.addProperty("messageIDText", new UUID((time << 32) | ((time >>> 16) & 0xFFFF0000L) | 0x1000L
				| ((time >>> 48) & 0x0FFFL), 0x8000000000000000L).toString());
		frame.addProperty("historyTag", "yes");
		receive(frame);
		TXMessageActivity screen = launch(TXMessageActivity.class, new Intent());
		View row = ((ListView) screen.findViewById(ResourceIds.sessionList)).getChildAt(0);
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(yearAgo)), text(row, ResourceIds.session_time));
	}

	@Test
	public void notificationSettingsOpenAndGoBack() {
		TXMessageNotifyActivity screen = launch(TXMessageNotifyActivity.class, new Intent());
		assertEquals(app().getString(ResourceIds2.message_notification), screen.titleText.getText().toString());
		screen.leftButton.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sharesAFileToContacts() throws Exception {
		logOnAnn();
		File file = new File(ChatRoomTest.sdFile("slides.pdf", 5000).localPath);
		// another app shares the file: the app's entry screen takes it
		launch(TXSplashActivity.class, new Intent(Intent.ACTION_SEND).setType("application/pdf")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
		// the internet messages, as the message tab opens them, ask for contacts and send it
		TXMessageActivity screen = launch(TXMessageActivity.class, new Intent().putExtra("SharedFile", true));
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(TXContactsActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_contact_personal",
				new ArrayList<TXUser>(List.of(new TXUser(bob.id, bob.nickName)))));
		waitFor("bob's frame", () -> server.undelivered(bob.id).size() == 1);
		JsonObject frame = server.undelivered(bob.id).get(0);
		assertEquals("slides.pdf", MessageEndpoints.decode(frame.get("messageContent").getAsString()).get("fileName").getAsString());
		assertArrayEquals(Files.readAllBytes(file.toPath()), server.files.file(frame.get("resourceUUID").getAsString()));
		assertNull(((TXApplication) app()).getSharedFilePath());
	}
}
