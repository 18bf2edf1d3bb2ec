package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMessageMomentEvent;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.server.StubServer;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.web.service.ServiceStatus;
import com.cyvitec.web.service.TXMessageService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notices: the server pushes them, the socket stores them (ServiceStatus), the notice screen lists
 * them 20 a page, a tap opens the target, a swipe deletes one, clear deletes all.
 */
public class NoticeTest extends ChatTestCase {
	static final int USER = 7;
	static final String SCHOOL = "s1";
	TXNoticeActivity notices;

	@Before
	public void signedIn() {
		UserSession.getInstance().user.setId(USER);
		UserSession.getInstance().schoolId = SCHOOL;
		TXDataManager.getInstance().deleteNotifications(USER, null, SCHOOL);
	}

	/** Hands a notice to the socket's handler as SocketCallback does. */
	static void receive(String id, int type, String json) {
		TXRecievedMessage message = new TXRecievedMessage();
		message.setMessageIDText(id);
		message.setType(type);
		message.setScopeType(1);
		message.setSchoolId(SCHOOL);
		message.setMessageContent(AppUtils.encodeBase64String(json));
		assertTrue(new ServiceStatus(app()).handleNotification(message, app()));
	}

	static void momentNotice(int n) {
		receive("m" + n, 133, "{\"event\":\"new\",\"creatorId\":" + n + ",\"creatorNickName\":\"user" + n
				+ "\",\"targetId\":\"m" + n + "\",\"moment\":{\"momentTextBase64\":\"" + n + "\"}}");
	}

	@Test
	public void listsStoredNoticesTwentyAPage() {
		for (int n = 1; n <= 25; n++) {
			momentNotice(n);
		}
		// a second follow of the same group by the same user, while unread, adds no notice
		String follow = "{\"event\":\"follow\",\"id\":5,\"userId\":3,\"nickName\":\"Bo\",\"name\":\"Chess\"}";
		receive("g1", 131, follow);
		receive("g2", 131, follow);

		open();
		assertEquals(20, notices.messages.size());
		assertEquals("Bo", nickName(0));
		assertEquals("user25", nickName(1));

		ListAdapter adapter = notices.noticeListView.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, notices.noticeListView).performClick();
		idle(1000);
		assertEquals(26, notices.messages.size());
		assertEquals("user1", ((TXMessageMomentEvent) notices.messages.get(25)).getCreatorNickName());

		// leaving the screen marks them read
		notices.onPause();
		assertEquals(0, unread());
	}

	@Test
	public void anUnreadNoticeOfOneUserDoesNotHideTheSameNoticeFromAnother() {
		TXDataManager.getInstance().deleteNotifications(USER + 1, null, SCHOOL);
		String follow = "{\"event\":\"follow\",\"id\":5,\"userId\":3,\"nickName\":\"Bo\",\"name\":\"Chess\"}";
		receive("g1", 131, follow);

		// a second user of the device gets the same follow while the first has not read it
		UserSession.getInstance().user.setId(USER + 1);
		receive("g2", 131, follow);
		assertEquals(1, stored().size());
		assertEquals("g2", stored().get(0).getId());
	}

	/**
	 * Bob, owner of the app user's school, comments on and likes her moment, follows her group,
	 * assigns her coins, closes an activity she joined and makes her an admin, each through the
	 * server: the server pushes the notices, the screen lists them and a tap opens the target.
	 */
	@Test
	public void serverSendsTheNoticesATapOpensTheTarget() throws Exception {
		bob = user("bob" + ++accounts, "North School");
		ann = user("ann" + ++accounts, null);
		server.schools.join(bob.school, ann.id, SchoolEndpoints.ROLE_MEMBER, true);
		logOn(ann);
		startService(new Intent(app(), TXMessageService.class));
		SocialEndpoints.Group chess = server.social.create(ann.id, "Chess", ann.school);
		SocialEndpoints.Moment moment = server.social.post(ann.id, chess.id, "1");
		ActivityEndpoints.Activity hike = server.activities.create(bob.id, chess, "Hike");
		server.activities.join(hike, ann.id);
		for (int type = 0; type < 2; type++) {
			callAs(bob, "comments/create", "comment", StubServer.reply("target", 1, "type", type, "momentId",
					moment.momentIdText, "commentTextBase64", MessageEndpoints.base64("nice")));
		}
		callAs(bob, "socialgroup/follow", "groupId", chess.id);
		callAs(bob, "coins/assign", "targetSchoolId", bob.school, "password", Codec.digest(PASSWORD),
				"assignments", List.of(StubServer.reply("userId", ann.id, "amount", 10)));
		callAs(bob, "activity/close", "activityId", hike.activityId);
		callAs(bob, "school/editRole", "targetSchoolId", bob.school, "role", 2, "members", List.of(ann.id));
		waitFor("the notices", () -> stored().size() == 6);
		open();

		assertEquals(bob.nickName, nickName(0));
		assertEquals(TXMySchoolListActivity.class.getName(), tap(0).getComponent().getClassName());
		assertEquals(hike.activityId, ((TXActivity) tap(1).getSerializableExtra("activity")).getId());
		assertEquals(TXMyCoinsActivity.class.getName(), tap(2).getComponent().getClassName());
		Intent group = tap(3);
		assertEquals(TXSocialGroupDetailActivity.class.getName(), group.getComponent().getClassName());
		assertEquals(chess.id, group.getIntExtra("groupId", 0));
		assertEquals(TXSocialGroupDetailActivity.TAB_FOLLOW, group.getStringExtra(TXSocialGroupDetailActivity.EXTRA_KEY_NAME));
		for (String tab : new String[] { "favo", "comm" }) {
			Intent opened = tap(tab.equals("favo") ? 4 : 5);
			assertEquals(TXMomentDetailActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(tab, opened.getStringExtra("KEY_NAME"));
			assertEquals(moment.momentIdText, ((TXMoment) opened.getSerializableExtra("moment")).getMomentIdText());
		}

		// a tapped notice is read
		assertEquals(0, unread());
	}

	@Test
	public void swipeDeletesOneAndClearDeletesAll() {
		momentNotice(1);
		momentNotice(2);
		momentNotice(3);
		open();

		// a left fling over the second row shows its delete button
		View row = notices.noticeListView.getChildAt(notices.noticeListView.getHeaderCount() + 1);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		float x = at[0] + row.getWidth() - 10, y = at[1] + row.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, x, y);
		touch(t + 10, MotionEvent.ACTION_MOVE, x - 50, y);
		touch(t + 20, MotionEvent.ACTION_UP, x - 100, y);
		TextView delete = (TextView) row.findViewById(ResourceIds.delete);
		assertEquals(notices.getString(ResourceIds2.delete), delete.getText().toString());
		delete.performClick();
		assertEquals(2, notices.messages.size());
		assertEquals(2, stored().size());
		assertEquals("m3", stored().get(0).getId());
		assertEquals("m1", stored().get(1).getId());

		notices.rightButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.confirm).performClick();
		assertEquals(0, notices.messages.size());
		assertEquals(0, stored().size());
	}

	void open() {
		notices = launch(TXNoticeActivity.class, new Intent(app(), TXNoticeActivity.class));
	}

	String nickName(int row) {
		View view = notices.noticeListView.getChildAt(notices.noticeListView.getHeaderCount() + row);
		return ((TextView) view.findViewById(ResourceIds.nickNameTxt)).getText().toString();
	}

	/** Taps the row and returns the activity the tap started. */
	Intent tap(int row) {
		int position = notices.noticeListView.getHeaderCount() + row;
		notices.noticeListView.performItemClick(notices.noticeListView.getChildAt(position), position, 0);
		return shadowOf(app()).getNextStartedActivity();
	}

	void touch(long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		notices.noticeListView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The user's stored notices, newest first. */
	static List<TXRecievedNotification> stored() {
		UserSession session = UserSession.getInstance();
		return TXDataManager.getInstance().getNotifications(session.user.getId(), 0, 100, session.schoolId);
	}

	static int unread() {
		int unread = 0;
		for (TXRecievedNotification n : stored()) {
			unread += n.isRead() ? 0 : 1;
		}
		return unread;
	}
}
