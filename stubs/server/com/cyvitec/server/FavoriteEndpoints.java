/*
 * Part of the server stand-in (see StubServer): favorites (favorite/addFavorite, removeFavorite,
 * selectFavorite). Owns each user's favorites. A favorite keeps the favorited moment (contentType
 * 1) or activity (3) as the app's JSON in base64 (favoriteTextBase64), taken from `content`, with
 * favoritedByMe set to the favorite's id.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class FavoriteEndpoints {

	/** A favorite, as the app's TXFavorite. */
	public static class Favorite {
		public String favoriteId;
		public String contentId;
		public int favoriteType;
		public String favoriteTextBase64;
	}

	/**
	 * The moment (type 1) or activity (type 3) with the id as the app's JSON, or null when there is
	 * none; the area owning moments and activities sets it.
	 */
	public BiFunction<Integer, String, JsonObject> content = (type, id) -> null;

	private final StubServer server;
	/** user id -> favorites, newest first */
	private final Map<Integer, List<Favorite>> favorites = new HashMap<Integer, List<Favorite>>();

	FavoriteEndpoints(StubServer server) {
		this.server = server;
		server.on("favorite/addFavorite", this::add);
		server.on("favorite/removeFavorite", this::remove);
		server.on("favorite/selectFavorite", this::select);
	}

	/** The user's favorites, newest first. */
	public synchronized List<Favorite> of(int userId) {
		List<Favorite> list = favorites.get(userId);
		if (list == null) {
			list = new ArrayList<Favorite>();
			favorites.put(userId, list);
		}
		return list;
	}

	/** Favorites the item for the user (as addFavorite does); fails with 404 for an unknown item. */
	public synchronized Favorite add(int userId, String contentId, int type) {
		JsonObject item = content.apply(type, contentId);
		if (item == null) {
			throw new StubServer.Fail("404");
		}
		Favorite favorite = new Favorite();
		favorite.favoriteId = server.uuid();
		favorite.contentId = contentId;
		favorite.favoriteType = type;
		// as the user sees the item: favorited by them
		item = item.deepCopy();
		item.addProperty("favoritedByMe", favorite.favoriteId);
		favorite.favoriteTextBase64 = MessageEndpoints.base64(item.toString());
		of(userId).add(0, favorite);
		return favorite;
	}

	private Object add(Call call) {
		return StubServer.reply("favoriteId",
				add(call.userId(), call.str("contentId"), (int) call.num("contentType")).favoriteId);
	}

	private synchronized Object remove(Call call) {
		String id = call.str("favoriteId");
		if (!of(call.userId()).removeIf(favorite -> favorite.favoriteId.equals(id))) {
			throw new StubServer.Fail("404");
		}
		return null;
	}

	/** A page of up to `limitation` favorites after lastFavoriteId (from the newest when empty). */
	private synchronized Object select(Call call) {
		List<Favorite> all = of(call.userId());
		int from = 0;
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).favoriteId.equals(call.str("lastFavoriteId"))) {
				from = i + 1;
			}
		}
		int to = Math.min(all.size(), from + (int) call.num("limitation"));
		return StubServer.reply("favoriteList", new ArrayList<Favorite>(all.subList(from, to)));
	}
}
