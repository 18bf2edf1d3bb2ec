package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewFooter;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.SchoolEndpoints;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Coins: a school assigns them to chosen members with the coin password, keeps the records and
 * clears them; the ranking; my coins with their records, 20 a page.
 */
public class CoinTest extends ServerTestCase {

	/** The school as the app keeps it for its owner. */
	static TXSchool school(SchoolEndpoints.School school) {
		TXSchool txSchool = new TXSchool();
		txSchool.schoolId = school.schoolId;
		txSchool.schoolName = school.schoolName;
		txSchool.roleType = SchoolEndpoints.ROLE_OWNER;
		return txSchool;
	}

	/** A new member of the school. */
	static AccountEndpoints.User member(String name, SchoolEndpoints.School school) {
		AccountEndpoints.User user = user(name, null);
		server.schools.join(school.schoolId, user.id, SchoolEndpoints.ROLE_MEMBER, true);
		return user;
	}

	static void waitForToast(int text) {
		waitFor("the text " + app().getString(text), () -> app().getString(text).equals(toast()));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View footer(XListView list) {
		View footer = list.findViewById(ResourceIds.xlistview_footer_hint_textview);
		while (!(footer instanceof XListViewFooter)) {
			footer = (View) footer.getParent();
		}
		return footer;
	}

	static int rows(ListView list) {
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void assignCoinsToChosenMembersWithThePassword() throws Exception {
		AccountEndpoints.User pat = user("pat", "North");
		SchoolEndpoints.School north = server.schools.school(pat.school);
		AccountEndpoints.User quin = member("quin", north);
		AccountEndpoints.User rae = member("rae", north);
		logOn(pat);

		ArrayList<TXUser> chosen = new ArrayList<TXUser>(List.of(new TXUser(quin.id, "quin"), new TXUser(rae.id, "rae")));
		TXAssignCoinActivity assign = launch(TXAssignCoinActivity.class,
				new Intent().putExtra("select_contact_personal", chosen).putExtra("school", school(north)));
		// the rows of TXEditTextListView (a ScrollView holding them in a LinearLayout)
		ViewGroup rows = (ViewGroup) ((ViewGroup) assign.findViewById(ResourceIds.assign_member_listview)).getChildAt(0);
		((EditText) rows.getChildAt(0).findViewById(ResourceIds.assign_number)).setText("10");
		((EditText) rows.getChildAt(0).findViewById(ResourceIds.assign_remark)).setText("Tidy desk");
		((EditText) rows.getChildAt(1).findViewById(ResourceIds.assign_number)).setText("5");
		assign.rightButton.performClick();
		Intent next = shadowOf(assign).getNextStartedActivityForResult().intent;
		TXAssignCoinConfirmActivity confirm = launch(TXAssignCoinConfirmActivity.class, next);
		assertEquals(confirm.getString(ResourceIds2.assign_coin_confirm_total, 15L),
				text(confirm.getWindow().getDecorView(), ResourceIds.coin_confirm_total));

		confirm.confirmButton.performClick();
		CrowdFundingTest.confirm("wrong");
		waitForToast(ResourceIds2.crowd_founding_password_error);
		assertEquals(0, server.coins.balance(quin.id));
		confirm.confirmButton.performClick();
		CrowdFundingTest.confirm(PASSWORD);
		waitFor("assigned", confirm::isFinishing);
		shadowOf(assign).receiveResult(next, shadowOf(confirm).getResultCode(), null);
		assertTrue(assign.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());
		assertEquals(10, server.coins.balance(quin.id));
		assertEquals(5, server.coins.balance(rae.id));
		assertEquals("Tidy desk", server.coins.assignments(north.schoolId).get(1).comment);
	}

	@Test
	public void aSchoolsRecordsComeTwentyAPageAndAreClearedWithThePassword() throws Exception {
		AccountEndpoints.User sue = user("sue", "West");
		SchoolEndpoints.School west = server.schools.school(sue.school);
		AccountEndpoints.User tim = member("tim", west);
		for (int i = 1; i <= 21; i++) {
			server.coins.assign(west.schoolId, sue.id, tim.id, i, null);
		}
		logOn(sue);

		TXSchoolAssignCoinsListActivity records = launch(TXSchoolAssignCoinsListActivity.class,
				new Intent().putExtra("school", school(west)));
		waitFor("the first page", () -> records.records.size() == 20);
		assertEquals(21L, (long) records.records.get(0).getAmount());
		footer(records.listView).performClick();
		waitFor("the next page", () -> records.records.size() == 21);

		records.rightButton.performClick();
		((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.title_list))
				.performItemClick(null, 1, 0);
		CrowdFundingTest.confirm("wrong");
		waitForToast(ResourceIds2.crowd_founding_password_error);
		assertEquals(231, server.coins.balance(tim.id));
		records.rightButton.performClick();
		((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.title_list))
				.performItemClick(null, 1, 0);
		CrowdFundingTest.confirm(PASSWORD);
		waitForToast(ResourceIds2.ssign_coin_clear_success);
		assertEquals(0, server.coins.balance(tim.id));
		assertTrue(server.coins.assignments(west.schoolId).isEmpty());
	}

	@Test
	public void theRankingByTabAndMyCoinsTwentyAPage() throws Exception {
		AccountEndpoints.User uma = user("uma", "East");
		SchoolEndpoints.School east = server.schools.school(uma.school);
		AccountEndpoints.User vic = member("vic", east);
		AccountEndpoints.User wyn = member("wyn", east);
		server.coins.assign(east.schoolId, uma.id, wyn.id, 50, null);
		for (int i = 0; i < 25; i++) {
			server.coins.assign(east.schoolId, uma.id, vic.id, 2, null);
		}
		server.crowdfunding.donate(vic.id, server.crowdfunding.of(server.activities.createCrowdfunding(uma.id,
				server.social.create(uma.id, "Band", east.schoolId), "Gig", 0).activityId), 30);
		logOn(vic);

		// the tabs: coins given, coins received, the balance
		TXCoinRanksListActivity ranks = launch(TXCoinRanksListActivity.class, new Intent());
		waitFor("the ranking", () -> rows(ranks.listView) == 3);
		assertEquals("vic", ranks.adapter.getRecord(0).getNickName());
		assertEquals("-30", text(ranks.adapter.getView(0, null, ranks.listView), ResourceIds.shanbitxt));
		((ViewGroup) ranks.findViewById(ResourceIds.segment)).getChildAt(2).performClick();
		assertEquals("wyn", ranks.adapter.getRecord(0).getNickName());
		assertEquals("50", text(ranks.adapter.getView(0, null, ranks.listView), ResourceIds.shanbitxt));
		ranks.listView.performItemClick(null, ranks.listView.getHeaderViewsCount(), 0);
		assertEquals(wyn.id, ((TXUser) started(TXUserProfileActivity.class).getSerializableExtra("personal")).getId());

		// 26 records: 20, then 6 and no more pages
		TXMyCoinsActivity mine = launch(TXMyCoinsActivity.class, new Intent());
		View more = footer(mine.coinList);
		waitFor("the first page", () -> rows(mine.coinList) == 20 && more.hasOnClickListeners());
		assertEquals("20", text(mine.getWindow().getDecorView(), ResourceIds.my_coin_count));
		more.performClick();
		waitFor("the last page", () -> rows(mine.coinList) == 26 && !more.hasOnClickListeners());
		mine.findViewById(ResourceIds.title_out).performClick();
		assertEquals("30", text(mine.getWindow().getDecorView(), ResourceIds.my_coin_count));
		assertEquals("-30", text(mine.coinList.getAdapter().getView(mine.coinList.getHeaderViewsCount(), null,
				mine.coinList), ResourceIds.my_coin_item_count));
	}
}
