package com.cyvitec.library;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.library.view.BaseMessageView;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.SessionUtils;
import com.google.gson.JsonObject;

import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXSession;

import org.junit.Test;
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
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("resent", () -> server.undelivered(bob.id).size() == 2);
		assertEquals("are you there?", text(server.undelivered(bob.id).get(1)));
	}

	static String text(JsonObject frame) {
		return AppUtils.decodeBase64String(frame.get("messageContent").getAsString());
	}
}
