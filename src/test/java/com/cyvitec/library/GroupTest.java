package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.GroupEndpoints;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat group jobs against the server stand-in: details, notification switch, chat, dismiss,
 * leave, edits, members, create, my groups.
 */
public class GroupTest extends ServerTestCase {

	/** The text of the last toast: the app adds it as the last view of Android's toast view. */
	static String toast() {
		waitFor("toast", () -> ShadowToast.getLatestToast() != null);
		ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
		return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
	}

	static String text(android.app.Activity activity, ViewGroup root, int id) {
		return ((TextView) (root == null ? activity.findViewById(id) : root.findViewById(id))).getText().toString();
	}

	/** Picks an item of a title bar menu as a tap on its row would. */
	static void pick(TitlePopupWindow menu, int index) {
		ListView list = (ListView) menu.getContentView().findViewById(ResourceIds.title_list);
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		idle(0);
	}

	static TXGroupDetailActivity openDetail(int groupId) {
		TXGroup group = new TXGroup();
		group.setId(groupId);
		Intent intent = new Intent();
		intent.putExtra("social_group", group);
		TXGroupDetailActivity detail = launch(TXGroupDetailActivity.class, intent);
		waitFor("group loaded", () -> detail.group.getName() != null);
		return detail;
	}

	@Test
	public void detailShowsGroupSwitchesNotificationAndOpensChat() throws Exception {
		AccountEndpoints.User ann = user("ann", "North");
		AccountEndpoints.User bob = user("bob", null);
		GroupEndpoints.Group chess = server.groups.create(ann.id, "Chess", "We play", null, bob.id);
		logOn(ann);

		TXGroupDetailActivity detail = openDetail(chess.id);
		ViewGroup header = (ViewGroup) detail.findViewById(ResourceIds.groupDetailConent);
		assertEquals("Chess", text(detail, header, ResourceIds.social_group_detail_name));
		assertEquals("North", text(detail, header, ResourceIds.social_group_detail_school));
		assertEquals("ann", text(detail, header, ResourceIds.social_group_detail_creator_name));
		assertEquals("2", text(detail, header, ResourceIds.social_group_detail_members));
		assertEquals("We play", text(detail, header, ResourceIds.social_group_detail_description_textview));

		header.findViewById(ResourceIds.social_group_detail_notify_switch).performClick();
		waitFor("permission sent", () -> server.groups.member(chess.id, ann.id).notificationPermission == 1);
		waitFor("group saved", () -> DataManager.getInstance().findGroup(chess.id, ann.id, ann.school) != null);

		detail.rightButton.performClick();
		pick(detail.titlePopup, 0);
		TXSession session = (TXSession) started(TXGroupsChatRoomActivity.class).getSerializableExtra("session");
		assertEquals(chess.id, session.getId());
		assertEquals("Chess", session.getName());
	}

	@Test
	public void dismissedGroupShowsItsNotice() throws Exception {
		AccountEndpoints.User ann = user("cy", "East");
		logOn(ann);
		TXGroup gone = new TXGroup();
		gone.setId(1);
		Intent intent = new Intent();
		intent.putExtra("social_group", gone);
		TXGroupDetailActivity detail = launch(TXGroupDetailActivity.class, intent);
		assertEquals(detail.getString(com.app.resources.ResourceIds2.group_is_not_exist), toast());
		assertTrue(detail.isFinishing());
	}
}
