package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMoment;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.FavoriteEndpoints;
import com.cyvitec.server.StubServer;
import com.cyvitec.util.AppUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Favorites: a moment favorited from its detail screen, my favorites (local first, then the
 * server's, 20 a page; moments and activities) and a favorite removed there.
 */
public class FavoriteTest extends ServerTestCase {
	/** The moments and activities the server knows, by id. */
	final Map<String, JsonObject> items = new HashMap<String, JsonObject>();

	@Before
	public void serverItems() {
		server.favorites.content = (type, id) -> items.get(id);
	}

	JsonObject moment(String text) {
		JsonObject moment = StubServer.reply("momentIdText", server.uuid(), "userId", 3, "nickName", "Cy",
				"momentTextBase64", AppUtils.encodeBase64String(text));
		items.put(moment.get("momentIdText").getAsString(), moment);
		return moment;
	}

	@Test
	public void favoriteAMomentThenRemoveItFromMyFavorites() throws Exception {
		AccountEndpoints.User ann = user("ann", "North");
		logOn(ann);
		TXMoment moment = AppUtils.parseJson(moment("hello").toString(), TXMoment.class);
		TXMomentDetailActivity detail = launch(TXMomentDetailActivity.class,
				new Intent(app(), TXMomentDetailActivity.class).putExtra("moment", moment));
		detail.findViewById(ResourceIds.favoriteBtn).performClick();
		waitFor("favorite", () -> detail.moment.isFavoritedByMe());
		FavoriteEndpoints.Favorite favorite = server.favorites.of(ann.id).get(0);
		assertEquals(moment.getMomentIdText(), favorite.contentId);
		assertEquals(favorite.favoriteId, detail.moment.getFavoritedByMe());

		TXMyFavoriteActivity mine = openMyFavorites();
		assertEquals(1, mine.adapter.getItems().size());
		View row = mine.favoriteList.getChildAt(mine.favoriteList.getHeaderCount());
		row.findViewById(ResourceIds.moment_group_collection).performClick();
		waitFor("removal", () -> mine.adapter.getItems().isEmpty());
		assertTrue(server.favorites.of(ann.id).isEmpty());
		assertEquals(View.VISIBLE, mine.findViewById(ResourceIds.empty_favprite).getVisibility());
		assertTrue(TXDataManager.getInstance().getFavorites(ann.id).isEmpty());
	}

	@Test
	public void myFavoritesComeTwentyAPage() throws Exception {
		AccountEndpoints.User bo = user("bo", "North");
		JsonObject picnic = StubServer.reply("activityId", server.uuid(), "activityName", "Picnic");
		items.put(picnic.get("activityId").getAsString(), picnic);
		server.favorites.add(bo.id, picnic.get("activityId").getAsString(), 3);
		for (int i = 0; i < 20; i++) {
			server.favorites.add(bo.id, moment("m" + i).get("momentIdText").getAsString(), 1);
		}
		logOn(bo);

		TXMyFavoriteActivity mine = openMyFavorites();
		assertEquals(20, mine.adapter.getItems().size());
		mine.favoriteList.getAdapter().getView(mine.favoriteList.getAdapter().getCount() - 1, null,
				mine.favoriteList).performClick();
		waitFor("second page", () -> mine.adapter.getItems().size() == 21);
		assertEquals("Picnic", ((TXActivity) mine.adapter.getItems().get(20)).getName());
		// only the first page is kept on the device
		assertEquals(20, TXDataManager.getInstance().getFavorites(bo.id).size());
	}

	@Test
	public void anActivityINeverFavoritedStaysOutOfMyFavorites() throws Exception {
		AccountEndpoints.User cal = user("cal", "North");
		AccountEndpoints.User dee = user("dee", null);
		server.favorites.add(dee.id, moment("kept").get("momentIdText").getAsString(), 1);
		ActivityEndpoints.Activity hike = server.activities.create(cal.id,
				server.social.create(cal.id, "Walkers", cal.school), "Hike");
		logOn(dee);
		TXMyFavoriteActivity mine = openMyFavorites();
		assertEquals(1, mine.adapter.getItems().size());

		// opening its detail screen refreshes it, which does not make it a favorite
		ActivityTest.detail(hike);
		idle(0);
		assertEquals(1, mine.adapter.getItems().size());
		assertTrue(mine.adapter.getItems().get(0) instanceof TXMoment);
	}

	/** Opens my favorites and waits for the server's first page. */
	static TXMyFavoriteActivity openMyFavorites() {
		TXMyFavoriteActivity mine = launch(TXMyFavoriteActivity.class, new Intent(app(), TXMyFavoriteActivity.class));
		List<FavoriteEndpoints.Favorite> all = server.favorites.of(UserSession.getInstance().user.getId());
		String last = all.get(Math.min(all.size(), 20) - 1).favoriteId;
		waitFor("first page", () -> last.equals(mine.filterText));
		idle(0);
		return mine;
	}
}
