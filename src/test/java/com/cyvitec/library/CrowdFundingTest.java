package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.library.view.XListView;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.CrowdfundingEndpoints;

import org.junit.Test;

/**
 * Crowdfunding: the detail (amount, donors a page at a time, donating with the coin password),
 * handing the coins out by a plan confirmed with the password, and what each member received.
 */
public class CrowdFundingTest extends ServerTestCase {

	/** A crowdfunding activity of a new user, who logs on. */
	static ActivityEndpoints.Activity crowdfunding(String creator, String name) {
		AccountEndpoints.User user = user(creator, "North");
		return server.activities.createCrowdfunding(user.id, server.social.create(user.id, name + " group", user.school),
				name, 500);
	}

	static <T extends Activity> T open(Class<T> screen, ActivityEndpoints.Activity activity) {
		return launch(screen, new Intent().putExtra("activity",
				ActivityTest.activity(activity, UserSession.getInstance().user.getId())));
	}

	/** Types the text into the dialog on screen and taps its confirm button. */
	static void confirm(String text) {
		ActivityTest.confirm(text);
		idle(600);
	}

	/** The amount of the user's row on the distribute screen. */
	static long amount(TXCrowdFundingDistributeActivity distribute, int userId) {
		for (com.cyvitec.model.TXAssignment row : distribute.assignments) {
			if (row.getUserId() == userId) {
				return row.getAmount();
			}
		}
		throw new AssertionError("no row of " + userId);
	}

	@Test
	public void donorsComeAPageAtATimeAndADonationNeedsTheCoinPassword() throws Exception {
		ActivityEndpoints.Activity trip = crowdfunding("kim", "Trip");
		CrowdfundingEndpoints.Crowdfunding funding = server.crowdfunding.of(trip.activityId);
		AccountEndpoints.User mo = user("mo", null);
		for (int i = 0; i < 21; i++) {
			server.crowdfunding.donate(mo.id, funding, 1);
		}
		AccountEndpoints.User lee = user("lee", null);
		server.coins.setBalance(lee.id, 100);
		logOn(lee);

		TXCrowdFundingDetailActivity detail = open(TXCrowdFundingDetailActivity.class, trip);
		View page = detail.detailPage;
		waitFor("the crowdfunding", () -> CoinTest.text(page, ResourceIds.crowd_founding_total_coins).equals("21"));
		XListView donors = (XListView) page.findViewById(ResourceIds.crowd_founding_list);
		waitFor("the first donors", () -> CoinTest.rows(donors) == 20);
		CoinTest.footer(donors).performClick();
		waitFor("the next donors", () -> CoinTest.rows(donors) == 21);

		// 30 coins with a wrong password, then with the right one
		page.findViewById(ResourceIds.crowd_founding_add_btn).performClick();
		confirm("30");
		confirm("wrong");
		waitFor("the wrong password's text", () -> detail.getString(ResourceIds2.crowd_founding_password_error)
				.equals(toast()));
		assertEquals(100, server.coins.balance(lee.id));
		page.findViewById(ResourceIds.crowd_founding_add_btn).performClick();
		confirm("30");
		confirm(PASSWORD);
		waitFor("the donation", () -> CoinTest.text(page, ResourceIds.crowd_founding_your_coins).equals("30"));
		assertEquals(70, server.coins.balance(lee.id));
		assertEquals(51, funding.raised());
		assertEquals("51", CoinTest.text(page, ResourceIds.crowd_founding_total_coins));
	}

	@Test
	public void theCreatorHandsTheCoinsOutByThePlanAndEachMemberSeesWhatTheyReceived() throws Exception {
		ActivityEndpoints.Activity party = crowdfunding("ned", "Party");
		AccountEndpoints.User ned = server.accounts.user(party.creatorId);
		AccountEndpoints.User ola = user("ola", null);
		server.activities.join(party, ola.id);
		server.coins.setBalance(ola.id, 45);
		server.coins.setBalance(ned.id, 20);
		CrowdfundingEndpoints.Crowdfunding funding = server.crowdfunding.of(party.activityId);
		server.crowdfunding.donate(ola.id, funding, 45);
		server.crowdfunding.donate(ned.id, funding, 20);
		logOn(ned);

		// the suggested plan: an even share each, the rest as reimbursement
		TXCrowdFundingDistributeActivity distribute = open(TXCrowdFundingDistributeActivity.class, party);
		waitFor("the plan", () -> distribute.rightButton.isEnabled());
		assertEquals(32, amount(distribute, ned.id));
		assertEquals(32, amount(distribute, ola.id));
		assertEquals(1, amount(distribute, CrowdfundingEndpoints.REIMBURSEMENT));
		distribute.rightButton.performClick();
		Intent next = shadowOf(distribute).getNextStartedActivityForResult().intent;
		TXCrowdFundingDistributeConfirmActivity confirmation = launch(TXCrowdFundingDistributeConfirmActivity.class, next);
		confirmation.findViewById(ResourceIds.crowd_funding_distribute_confirm).performClick();
		confirm(PASSWORD);
		waitFor("handed out", confirmation::isFinishing);
		// success closes the distribute screen too
		shadowOf(distribute).receiveResult(next, shadowOf(confirmation).getResultCode(), null);
		assertTrue(distribute.isFinishing());
		assertEquals(ActivityEndpoints.STATUS_CLOSED, party.status);
		assertEquals(33, server.coins.balance(ned.id));
		assertEquals(32, server.coins.balance(ola.id));

		logOn(ola);
		TXCrowdFundingDetailActivity detail = open(TXCrowdFundingDetailActivity.class, party);
		((ViewGroup) detail.findViewById(ResourceIds.segment)).getChildAt(1).performClick();
		waitFor("what was received", () -> detail.reimbursementPage != null
				&& CoinTest.text(detail.reimbursementPage, ResourceIds.crowd_founding_your_coins).equals("32"));
	}
}
