package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.server.StubServer;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.SessionUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends through the server: request (100, the other side gets 102), answer (103, the requester
 * gets 101), delete (110), and the not-a-friend notice's "add friend".
 */
public class ChatFriendsTest extends ChatTestCase {

	/** Taps the link in the text view of the message's chat row. */
	static void tapLink(TXGroupsChatRoomActivity room, TXMessage message, int textId) {
		TextView text = (TextView) ChatRoomTest.row(room, message).findViewById(textId);
		((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
	}

	/** Types the note into the add-friend dialog on top and confirms it. */
	static void addFriendDialog(String note) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ResourceIds.alert_input)).setText(note);
		dialog.findViewById(ResourceIds.confirm_btn).performClick();
	}

	/** The friend request frames (102) waiting for the user. */
	static JsonObject request(AccountEndpoints.User to) {
		waitFor("request", () -> !server.undelivered(to.id).isEmpty());
		JsonObject frame = server.undelivered(to.id).get(0);
		assertEquals(102, frame.get("type").getAsInt());
		return MessageEndpoints.decode(frame.get("messageContent").getAsString());
	}

	@Test
	public void notFriendNoticeOffersAddFriend() throws Exception {
		logOnAnn();
		AccountEndpoints.User dave = schoolmate("dave");
		TXGroupsChatRoomActivity room = ChatRoomTest.open(SessionUtils.getUserSession(new TXUser(dave.id, dave.nickName), 1));
		TXMessage text = ChatRoomTest.send(room, "hello stranger");
		waitFor("failed", () -> text.sendState == 3);
		waitFor("notice", () -> ChatRoomTest.last(room, TXMessage.TXMessageType.MessageNotFriend) != null);
		tapLink(room, ChatRoomTest.last(room, TXMessage.TXMessageType.MessageNotFriend), ResourceIds.message_content);
		addFriendDialog("I am ann");
		assertEquals("I am ann", AppUtils.decodeBase64String(request(dave).get("requestTextBase64").getAsString()));
	}

	static int relation(AccountEndpoints.User other) {
		TXUser user = DataManager.getInstance().getUser(other.id, ann.id, ann.school);
		return user == null ? 0 : user.getRelationType();
	}

	@Test
	public void requestAnswerAndDelete() throws Exception {
		logOnAnn();
		// carl asks ann, who accepts in the chat
		AccountEndpoints.User carl = schoolmate("carl");
		sendAs(carl, 100, 0, StubServer.reply("friendUserIds", List.of(ann.id), "requestTextBase64",
				MessageEndpoints.base64("hi ann")));
		waitFor("request", () -> !sessions().isEmpty());
		TXGroupsChatRoomActivity room = ChatRoomTest.open(sessions().get(0));
		waitFor("row", () -> ChatRoomTest.last(room, TXMessage.TXMessageType.MessageAddFriendsRequest) != null);
		tapLink(room, ChatRoomTest.last(room, TXMessage.TXMessageType.MessageAddFriendsRequest), ResourceIds.message_content_text);
		waitFor("friends", () -> server.accounts.friends(ann.id, carl.id));
		assertEquals(101, server.undelivered(carl.id).get(0).get("type").getAsInt());

		// ann asks dave from his profile; he accepts; then she deletes him
		AccountEndpoints.User dave = schoolmate("dave");
		TXUserProfileActivity profile = launch(TXUserProfileActivity.class, new Intent()
				.putExtra("personal", new TXUser(dave.id, dave.nickName)).putExtra("scope_type", 1));
		profile.addFriendButton.performClick();
		addFriendDialog("ann here");
		JsonObject asked = request(dave);
		assertEquals("ann here", AppUtils.decodeBase64String(asked.get("requestTextBase64").getAsString()));
		sendAs(dave, 103, 0, StubServer.reply("answer", 101, "requestToken", asked.get("requestToken"),
				"requestUserId", ann.id));
		waitFor("dave a friend", () -> relation(dave) == 1);
		assertTrue(server.accounts.friends(ann.id, dave.id));

		profile = launch(TXUserProfileActivity.class, new Intent()
				.putExtra("personal", DataManager.getInstance().getUser(dave.id, ann.id, ann.school)).putExtra("scope_type", 1));
		profile.deleteFriendButton.performClick();
		ChatRoomTest.confirm();
		waitFor("deleted", () -> !server.accounts.friends(ann.id, dave.id));
		waitFor("gone from ann's contacts", () -> relation(dave) == 0);
	}
}
