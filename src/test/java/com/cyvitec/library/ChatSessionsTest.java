package com.cyvitec.library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXSession;
import com.cyvitec.server.AccountEndpoints;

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
}
