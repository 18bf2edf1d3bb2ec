/*
 * Part of the server stand-in (see StubServer): schools ("squares") and their members. Owns the
 * schools; a user's joined schools (TXUser.joinedSchools) are read from here.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolEndpoints {

	public static final int ROLE_MEMBER = 1;
	public static final int ROLE_ADMIN = 2;
	public static final int ROLE_OWNER = 3;

	/** A school; the fields that are not transient are the app's TXSchool fields. */
	public static class School {
		public String schoolId;
		public String schoolName;
		public String schoolDesc;
		public int ownerId;
		public String ownerName;
		public String avatarId;
		public String thumbnailId;
		public String createTime;
		public String modifiedTime;
		public String customerName;
		/** member id -> membership */
		transient final Map<Integer, Member> members = new LinkedHashMap<Integer, Member>();
	}

	/** A user's membership in a school. */
	public static class Member {
		public int roleType;
		public String nickname;
		public int allowMessageNotification;
	}

	private final StubServer server;
	private final Map<String, School> schools = new LinkedHashMap<String, School>();

	SchoolEndpoints(StubServer server) {
		this.server = server;
		server.on("school/getSchoolsByUserId", this::schoolsOfUser);
		server.on("school/switchDefault", this::switchDefault);
		server.on("school/joinSchool", this::joinSchool);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a school owned by the user, who joins it (as default school when it has none). */
	public School create(int ownerId, String name) {
		return create(ownerId, name, server.uuid());
	}

	/** The same with a given id (as the app's built-in default school has). */
	public School create(int ownerId, String name, String schoolId) {
		AccountEndpoints.User owner = server.accounts.user(ownerId);
		School school = new School();
		synchronized (this) {
			school.schoolId = schoolId;
			school.schoolName = name;
			school.schoolDesc = "";
			school.ownerId = ownerId;
			school.ownerName = owner.nickName;
			school.createTime = school.modifiedTime = StubServer.gmt(new Date());
			schools.put(school.schoolId, school);
		}
		join(school.schoolId, ownerId, ROLE_OWNER, false);
		return school;
	}

	/** Adds the user to the school; it becomes the user's current school if asked or if it has none. */
	public void join(String schoolId, int userId, int roleType, boolean asDefault) {
		AccountEndpoints.User user = server.accounts.user(userId);
		synchronized (this) {
			Member member = new Member();
			member.roleType = roleType;
			member.nickname = user.nickName;
			schools.get(schoolId).members.put(userId, member);
		}
		if (asDefault || user.school == null || user.school.isEmpty()) {
			user.school = schoolId;
		}
	}

	public synchronized School school(String schoolId) {
		return schoolId == null ? null : schools.get(schoolId);
	}

	/** The schools the user joined: school id -> the user's nickname there. */
	public synchronized Map<String, String> nicknamesOf(int userId) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (School school : schools.values()) {
			Member member = school.members.get(userId);
			if (member != null) {
				map.put(school.schoolId, member.nickname);
			}
		}
		return map;
	}

	// ---- endpoints

	/** The user's schools as TXSchool, with the user's role, nickname and default flag. */
	private Object schoolsOfUser(Call call) {
		int userId = call.userId();
		String current = server.accounts.user(userId).school;
		List<JsonObject> list = new ArrayList<JsonObject>();
		synchronized (this) {
			for (School school : schools.values()) {
				Member member = school.members.get(userId);
				if (member != null) {
					JsonObject json = StubServer.GSON.toJsonTree(school).getAsJsonObject();
					json.addProperty("roleType", member.roleType);
					json.addProperty("nickname", member.nickname);
					json.addProperty("allowMessageNotification", member.allowMessageNotification);
					json.addProperty("membersCount", school.members.size());
					json.addProperty("isDefault", school.schoolId.equals(current));
					list.add(json);
				}
			}
		}
		return StubServer.reply("schoolList", list);
	}

	/** Makes a school the user is in the current one; 10303 when the user is not in it. */
	private Object switchDefault(Call call) {
		School school = school(call.str("targetSchoolId"));
		if (school == null || !nicknamesOf(call.userId()).containsKey(school.schoolId)) {
			throw new StubServer.Fail("10303");
		}
		server.accounts.user(call.userId()).school = school.schoolId;
		return null;
	}

	/** Joins the applicant (the caller when 0) as member; 40015 no such school, 40013 already in. */
	private Object joinSchool(Call call) {
		int userId = call.num("applicantId") != 0 ? (int) call.num("applicantId") : call.userId();
		School school = school(call.str("targetSchoolId"));
		if (school == null) {
			throw new StubServer.Fail("40015");
		}
		if (nicknamesOf(userId).containsKey(school.schoolId)) {
			throw new StubServer.Fail("40013");
		}
		join(school.schoolId, userId, ROLE_MEMBER, call.json.has("asDefault") && call.json.get("asDefault").getAsBoolean());
		return StubServer.reply("schoolId", school.schoolId, "schoolName", school.schoolName);
	}
}
