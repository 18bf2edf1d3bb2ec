/*
 * Part of the server stand-in (see StubServer): accounts, profiles and friends. Owns the users.
 * Passwords are stored as the app sends them (lowercase hex SHA-256) and compared as such.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountEndpoints {

	/** A user; the fields that are not transient are the app's TXUser fields. */
	public static class User {
		public int id;
		public String name;
		public String nickName;
		/** The current (default) school id, "" for none. */
		public String school = "";
		public String avatarId;
		public String avatarThumbnailId;
		public int gender = 2;
		public String birthday;
		public String myClass;
		public String email;
		public int emailVerificationStatus = 1;
		public String mobilePhone;
		public String autograph;
		public String hobby;
		public String customerName;
		public String modifiedTime;
		transient String password;
		/** friend id -> since */
		transient final Map<Integer, String> friends = new LinkedHashMap<Integer, String>();
	}

	/** Server settings of client/version/verify. */
	public String latestVersion = System.getProperty("latestVersion", "1.0.0");
	public String oldestVersion = System.getProperty("oldestVersion", "1.0.0");
	public String versionDescription = "";
	public ArrayList<String> versionFeatures = new ArrayList<String>();

	private final StubServer server;
	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private int lastId = 10000;

	AccountEndpoints(StubServer server) {
		this.server = server;
		server.onOpen("logon", this::logon);
		server.onOpen("tryLogon", this::tryLogon);
		server.onOpen("register", this::register);
		server.onOpen("findpassword", this::findPassword);
		server.onOpen("client/version/verify", this::verifyVersion);
		server.on("logout", this::logout);
		server.on("device/verifyLogonStatus", this::verifyLogonStatus);
		server.on("user/profile", this::profile);
		server.on("user/update", this::update);
		server.on("user/update/avatar", this::updateAvatar);
		server.on("user/search", this::search);
		server.on("friends", this::friendList);
		server.on("friends/synchronize", this::synchronizeFriends);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a user with the password hash the app would send; fails with 20201 when taken. */
	public synchronized User create(String name, String passwordHash) {
		return create(lastId + 1, name, passwordHash);
	}

	/** Creates a user with the given id (the app knows a few accounts by their id). */
	public synchronized User create(int id, String name, String passwordHash) {
		if (byName(name) != null) {
			throw new StubServer.Fail("20201");
		}
		User user = new User();
		user.id = id;
		lastId = Math.max(lastId, id);
		user.name = name;
		user.nickName = name;
		user.password = passwordHash;
		user.modifiedTime = StubServer.gmt(new Date());
		users.put(user.id, user);
		return user;
	}

	public synchronized User user(int id) {
		return users.get(id);
	}

	public synchronized User byName(String name) {
		for (User user : users.values()) {
			if (user.name.equals(name)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Logs a device of the user on; the user's other devices get type 120 (logged on elsewhere).
	 */
	public StubServer.Session logon(User user, String deviceId, String device) {
		StubServer.Session session = server.logon(user.id, deviceId, device);
		JsonObject info = StubServer.reply("deviceId", deviceId, "logonTime", session.logonTime, "device", device);
		for (StubServer.Session other : server.sessionsOf(user.id)) {
			if (!other.deviceId.equals(deviceId)) {
				server.push(user.id, other.deviceId, server.messages.frame(120, user.id, user.nickName, 0, user.school,
						StubServer.reply("affectedUserId", user.id, "info", info)));
			}
		}
		return session;
	}

	public synchronized void befriend(int a, int b) {
		String since = StubServer.gmt(new Date());
		users.get(a).friends.put(b, since);
		users.get(b).friends.put(a, since);
	}

	public synchronized void unfriend(int a, int b) {
		users.get(a).friends.remove(b);
		users.get(b).friends.remove(a);
	}

	public synchronized boolean friends(int a, int b) {
		return users.get(a).friends.containsKey(b);
	}

	/**
	 * The user as the app's TXUser JSON, seen by the viewer: relationType, friendCreatedTime, the
	 * joined schools with the nicknames there, and the current school's name and nickname.
	 */
	public synchronized JsonObject view(User user, int viewerId) {
		JsonObject json = StubServer.GSON.toJsonTree(user).getAsJsonObject();
		User viewer = users.get(viewerId);
		boolean friend = viewer != null && viewer.friends.containsKey(user.id);
		json.addProperty("relationType", friend ? 1 : 2);
		if (friend) {
			json.addProperty("friendCreatedTime", viewer.friends.get(user.id));
		}
		Map<String, String> nicknames = server.schools.nicknamesOf(user.id);
		json.add("joinedSchools", StubServer.GSON.toJsonTree(nicknames.keySet()));
		json.add("joinedSchoolNicknames", StubServer.GSON.toJsonTree(nicknames));
		SchoolEndpoints.School school = server.schools.school(user.school);
		if (school != null) {
			json.addProperty("schoolName", school.schoolName);
			json.addProperty("schoolNickname", nicknames.get(user.school));
		}
		return json;
	}

	// ---- endpoints

	private User checkPassword(Call call, String name) {
		User user = call.num("accountType") == 1 ? byEmail(name) : byName(name);
		if (user == null && call.num("accountType") == 1) {
			throw new StubServer.Fail("60002");
		}
		if (user == null || !user.password.equals(call.str("password"))) {
			throw new StubServer.Fail("2007");
		}
		if (call.num("accountType") == 1 && user.emailVerificationStatus != 1) {
			throw new StubServer.Fail("60003");
		}
		return user;
	}

	private synchronized User byEmail(String email) {
		for (User user : users.values()) {
			if (email.equalsIgnoreCase(user.email)) {
				return user;
			}
		}
		return null;
	}

	private Object logon(Call call) {
		User user = checkPassword(call, call.str("userName"));
		StubServer.Session session = logon(user, call.str("deviceID"), call.str("device"));
		return StubServer.reply("user", view(user, user.id), "token", session.token);
	}

	private Object tryLogon(Call call) {
		checkPassword(call, call.str("userName"));
		return null;
	}

	private Object register(Call call) {
		User user = create(call.str("username"), call.str("password"));
		StubServer.Session session = server.logon(user.id, call.str("deviceID"), call.str("device"));
		return StubServer.reply("userId", user.id, "token", session.token, "schoolId", user.school);
	}

	/** The stand-in sends no mail: a known account with a bound, activated e-mail is enough. */
	private Object findPassword(Call call) {
		String account = call.str("account");
		User user = call.num("accountType") == 1 ? byEmail(account) : byName(account);
		if (user == null) {
			throw new StubServer.Fail(call.num("accountType") == 1 ? "60002" : "60005");
		}
		if (user.email == null || user.email.isEmpty()) {
			throw new StubServer.Fail("60006");
		}
		if (user.emailVerificationStatus != 1) {
			throw new StubServer.Fail("60003");
		}
		return null;
	}

	/** Below the oldest allowed version: 10002 (must update); below the latest: 10003 (may). */
	private Object verifyVersion(Call call) {
		String version = call.str("appVersion");
		String code = older(version, oldestVersion) ? "10002" : older(version, latestVersion) ? "10003" : "0";
		return StubServer.reply("errorCode", code, "description", versionDescription, "features", versionFeatures);
	}

	static boolean older(String version, String than) {
		String[] a = version.split("\\.");
		String[] b = than.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private Object logout(Call call) {
		server.logout(call.str("token"));
		return null;
	}

	/** actived: the calling device is the user's latest logon; info tells that logon. */
	private Object verifyLogonStatus(Call call) {
		List<StubServer.Session> devices = server.sessionsOf(call.session().userId);
		StubServer.Session latest = devices.get(devices.size() - 1);
		return StubServer.reply("actived", latest.deviceId.equals(call.str("deviceID")), "info",
				StubServer.reply("deviceId", latest.deviceId, "logonTime", latest.logonTime, "device", latest.device));
	}

	private Object profile(Call call) {
		User user = user((int) call.num("queryUserId"));
		if (user == null) {
			throw new StubServer.Fail("60005");
		}
		return StubServer.reply("user", view(user, call.userId()));
	}

	private Object update(Call call) {
		User user = user(call.userId());
		synchronized (this) {
			if (call.has("passwordNew")) {
				if (!user.password.equals(call.str("password"))) {
					throw new StubServer.Fail("-1");
				}
				user.password = call.str("passwordNew");
			}
			if (call.has("email")) {
				User owner = byEmail(call.str("email"));
				if (owner != null && owner != user) {
					throw new StubServer.Fail("60004");
				}
			}
			// the fields the call carries replace the user's (no mail here: an e-mail counts as activated)
			JsonObject fields = StubServer.GSON.toJsonTree(user).getAsJsonObject();
			for (String name : new String[] { "nickName", "myClass", "autograph", "hobby", "email", "birthday",
					"gender", "school" }) {
				if (call.has(name)) {
					fields.add(name, call.json.get(name));
				}
			}
			User updated = StubServer.GSON.fromJson(fields, User.class);
			user.nickName = updated.nickName;
			user.myClass = updated.myClass;
			user.autograph = updated.autograph;
			user.hobby = updated.hobby;
			user.email = updated.email;
			user.birthday = updated.birthday;
			user.gender = updated.gender;
			user.school = updated.school;
			user.modifiedTime = StubServer.gmt(new Date());
		}
		return StubServer.reply("user", view(user, user.id), "token", call.str("token"), "schoolNickName",
				server.schools.nicknamesOf(user.id).get(user.school));
	}

	private Object updateAvatar(Call call) {
		User user = user(call.userId());
		user.avatarId = call.str("avatarId");
		user.avatarThumbnailId = call.str("avatarThumbnailId");
		return null;
	}

	/** By name (name or nickname contains the text) or by id; in the target school if given; pages from 1. */
	private Object search(Call call) {
		String text = call.str("searchText");
		String schoolId = call.str("targetSchoolId");
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (this) {
			for (User user : users.values()) {
				boolean match = "id".equals(call.str("type")) ? String.valueOf(user.id).equals(text)
						: user.name.contains(text) || (user.nickName != null && user.nickName.contains(text));
				if (match && (schoolId == null || schoolId.isEmpty()
						|| server.schools.nicknamesOf(user.id).containsKey(schoolId))) {
					found.add(view(user, call.userId()));
				}
			}
		}
		long size = call.num("pageSize") > 0 ? call.num("pageSize") : found.size();
		long from = Math.min(found.size(), Math.max(0, call.num("pageIndex") - 1) * size);
		return StubServer.reply("userList", found.subList((int) from, (int) Math.min(found.size(), from + size)));
	}

	private Object friendList(Call call) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		synchronized (this) {
			for (int id : user(call.userId()).friends.keySet()) {
				list.add(view(users.get(id), call.userId()));
			}
		}
		return StubServer.reply("userList", list);
	}

	/** Friends the app added while it could not tell the server. */
	private Object synchronizeFriends(Call call) {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		if (call.has("friendIds")) {
			for (JsonElement id : call.json.getAsJsonArray("friendIds")) {
				ids.add(id.getAsInt());
			}
		}
		for (int id : ids) {
			if (user(id) != null) {
				befriend(call.userId(), id);
			}
		}
		return null;
	}
}
