package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.ServerTestCase;
import com.cyvitec.library.adapter.MomentGroupAdapter;
import com.cyvitec.library.fragment.AddFragment;
import com.cyvitec.library.fragment.TXConfigurationFragment;
import com.cyvitec.library.fragment.TXGroupFragment;
import com.cyvitec.library.fragment.TXMomentFragment;
import com.cyvitec.library.fragment.TXTongXiaoFragment;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXSchool;
import com.cyvitec.pro.guard.TXGuardService;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.TXMessageService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its five tabs and their badges, back, and the jobs of the moment, square and
 * add tabs against the server stand-in.
 */
public class MainScreenTest extends ServerTestCase {

	/** Logs the user on through the logon screen and opens the main screen that it starts. */
	static TXMainActivity openMain(AccountEndpoints.User user) {
		typeLogon(user.name, PASSWORD);
		return follow(TXMainActivity.class);
	}

	static TabHost tabs(TXMainActivity main) {
		return (TabHost) main.findViewById(R.id.library_tabhost);
	}

	static TextView badge(TXMainActivity main, int tab) {
		return (TextView) tabs(main).getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tab_count_text);
	}

	/** The texts of the list's rows below its headers (the given view in each row). */
	static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			View text = row.findViewById(textId);
			if (text instanceof ViewGroup) {
				text = ((ViewGroup) text).getChildAt(0); // the row of the list's own adapter
			}
			texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}

	/** Posts a moment a few ms after the last one (the app reads its time, in ms, from its id). */
	static SocialEndpoints.Moment post(AccountEndpoints.User user, SocialEndpoints.Group group, String text) {
		try {
			Thread.sleep(3);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		return server.social.post(user.id, group.id, text);
	}

	@Test
	public void tabsInOrderWithTheirBadgesServicesAndBack() {
		TXMainActivity main = openMain(user("ann", "North School"));
		Class<?>[] fragments = { TXMomentFragment.class, TXGroupFragment.class, AddFragment.class,
				TXTongXiaoFragment.class, TXConfigurationFragment.class };
		int[] ids = { R.id.tab1_fragment, R.id.tab2_fragment, R.id.tabmid_fragment, R.id.tab3_fragment, R.id.tab4_fragment };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(fragments[i], main.getFragmentManager().findFragmentById(ids[i]).getClass());
		}
		assertEquals(0, tabs(main).getCurrentTab());
		// the message tab lists the "everyone" session and the help items
		ListView nearby = (ListView) main.findViewById(R.id.nearby_sessionlist);
		assertTrue(nearby.getAdapter().getCount() >= 4);
		List<String> services = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null;) {
			services.add(intent.getComponent().getClassName());
		}
		assertTrue(services.contains(TXGuardService.class.getName()));
		assertTrue(services.contains(TXMessageService.class.getName()));

		TXMainActivity.setMomentCount(5);
		TXMainActivity.setMessageCount(150);
		TXMainActivity.setMeCount(0);
		assertEquals("5", badge(main, 0).getText().toString());
		assertEquals("99+", badge(main, 3).getText().toString());
		assertEquals(View.VISIBLE, badge(main, 3).getVisibility());
		assertEquals(View.GONE, badge(main, 4).getVisibility());
		TXMainActivity.setMeCount(7);
		assertEquals("7", badge(main, 4).getText().toString());

		// back: first to the first tab, then the app goes to the background without finishing
		tabs(main).setCurrentTab(4);
		main.onBackPressed();
		assertEquals(0, tabs(main).getCurrentTab());
		main.onBackPressed();
		assertFalse(main.isFinishing());

		// back_to_main from a screen above: that screen is finished, the first tab shown
		tabs(main).setCurrentTab(3);
		TXMeAboutActivity about = launch(TXMeAboutActivity.class, new Intent());
		main.onNewIntent(new Intent().putExtra("back_to_main", true));
		assertTrue(about.isFinishing());
		assertEquals(0, tabs(main).getCurrentTab());
	}

	@Test
	public void momentTabSortsGroupsByLatestMomentAndSwitchesSchool() {
		AccountEndpoints.User bob = user("bob", "North School");
		SchoolEndpoints.School south = server.schools.create(bob.id, "South School");
		SocialEndpoints.Group chess = server.social.create(bob.id, "Chess", bob.school);
		SocialEndpoints.Group hiking = server.social.create(bob.id, "Hiking", bob.school);
		server.social.create(bob.id, "Quiet", bob.school);
		server.social.create(bob.id, "Surf", south.schoolId);
		post(bob, hiking, "old news");
		post(bob, chess, "check");
		post(bob, hiking, "summit");

		TXMainActivity main = openMain(bob);
		ListView list = (ListView) main.findViewById(R.id.groupListView);
		waitFor("the groups", () -> rows(list, R.id.moment_title).size() == 3);
		assertEquals(List.of("Hiking", "Chess", "Quiet"), rows(list, R.id.moment_title));
		assertEquals("summit", rows(list, R.id.moment_content).get(0));
		// the activities header (below the pull header) opens the group activities
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals(0, started(TXGroupActivityListActivity.class).getIntExtra("intent_type", -1));

		// the title's popup lists the schools; picking the other one makes it the default
		main.findViewById(R.id.titlebar_title_text).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ListView schools = (ListView) popup.getContentView().findViewById(R.id.school_list_view);
		int index = "South School".equals(((TXSchool) schools.getItemAtPosition(0)).schoolName) ? 0 : 1;
		schools.performItemClick(null, index, 0);
		Intent reload = started(TXMainActivity.class);
		assertTrue(reload.getBooleanExtra("back_to_main_and_all_reload_server", false));
		assertEquals(south.schoolId, server.accounts.user(bob.id).school);
		assertEquals(south.schoolId, UserSession.getInstance().schoolId);
		main.onNewIntent(reload);
		waitFor("the other school's groups", () -> rows(list, R.id.moment_title).equals(List.of("Surf")));
	}

	@Test
	public void squareTabShowsNewAndHotMomentsAndPicksSchool() {
		AccountEndpoints.User cat = user("cat", "North School");
		SchoolEndpoints.School west = server.schools.create(cat.id, "West School");
		SocialEndpoints.Group band = server.social.create(cat.id, "Band", cat.school);
		post(cat, server.social.create(cat.id, "Choir", west.schoolId), "west news");
		post(cat, band, "liked a lot").likesNumber = 9;
		post(cat, band, "fresh");
		server.activities.create(cat.id, band, "Concert");

		TXMainActivity main = openMain(cat);
		tabs(main).setCurrentTab(1);
		View square = main.getFragmentManager().findFragmentById(R.id.tab2_fragment).getView();
		ListView feed = (ListView) square.findViewById(R.id.group_tab_listview);
		waitFor("the feed", () -> feed.getAdapter() != null && rows(feed).size() == 3);
		assertEquals(List.of("fresh", "liked a lot", "west news"), rows(feed));
		ViewPager banner = find(feed.getAdapter().getView(1, null, feed), ViewPager.class);
		waitFor("the banner's activity", () -> banner.getAdapter().getCount() == 1);
		// the hot segment
		((TXSegmentView) square.findViewById(R.id.segment)).getChildAt(1).performClick();
		assertEquals(List.of("liked a lot", "fresh", "west news"), rows(feed));

		// the title's popup: "other school" opens the school selection dialog
		square.findViewById(R.id.titlebar_title_text).performClick();
		ListView items = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
		items.performItemClick(null, 2, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView schools = ((TXNavigationListView) dialog.findViewById(R.id.schoollist)).getContentListView();
		assertEquals(List.of("North School", "West School"), rows(schools, R.id.list_content));
		schools.performItemClick(null, 1, 0);
		assertFalse(dialog.isShowing());
		assertEquals("West School", ((TextView) square.findViewById(R.id.group_tab_school)).getText().toString());
		waitFor("the school's moments", () -> rows(feed).equals(List.of("west news")));

		// the search button
		square.findViewById(R.id.titlebar_right_button).performClick();
		assertEquals(1, started(TXGroupSearchActivity.class).getIntExtra("intent_type", 0));
	}

	@Test
	public void addMenuOpensEachScreenAndJoinsTheDefaultSchool() throws Exception {
		String defaultSchool = "e0aa0460-817a-11e5-a4e4-017364988077";
		server.schools.create(user("qikshine", null).id, "QikShine", defaultSchool);
		Field defaultHost = AppConfig.class.getDeclaredField("defaultHost");
		defaultHost.setAccessible(true);
		defaultHost.set(null, host()); // the app's own server
		AccountEndpoints.User dan = user("dan", "North School");
		TXMainActivity main = openMain(dan);

		int[] buttons = { R.id.selection_create_moment, R.id.selection_create_socialgroup,
				R.id.selection_create_message, R.id.selection_create_group, R.id.selection_create_school,
				R.id.selection_join_school, R.id.selection_create_activity, R.id.selection_invite_school };
		Class<?>[] screens = { TXMyAllSocialGroupsActivity.class, TXSocialGroupCreateActivity.class,
				TXContactSelectActivity.class, TXGroupsCreateActivity.class, TXSquareCreateActivity.class,
				TXSquareJoin.class, TXMyAllSocialGroupsActivity.class, TXSchoolInviteCodeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			tabs(main).setCurrentTab(2);
			assertEquals(0, tabs(main).getCurrentTab()); // the add tab does not stay selected
			ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
			Intent intent = started(screens[i]);
			assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
		}

		tabs(main).setCurrentTab(2);
		View join = ShadowDialog.getLatestDialog().findViewById(R.id.selection_join_qikshine);
		assertEquals(View.VISIBLE, join.getVisibility());
		join.performClick();
		assertTrue(started(TXMainActivity.class).getBooleanExtra("back_to_main_and_add_new_school", false));
		assertTrue(server.schools.nicknamesOf(dan.id).containsKey(defaultSchool));
		assertEquals(defaultSchool, UserSession.getInstance().schoolId);
	}

	/** The first view of the type in the tree. */
	static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static List<String> rows(ListView feed) {
		List<String> texts = new ArrayList<String>();
		MomentGroupAdapter adapter = (MomentGroupAdapter) ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter();
		for (TXMoment moment : adapter.getMoments()) {
			texts.add(AppUtils.decodeBase64String(moment.getMomentTextBase64()));
		}
		return texts;
	}
}
