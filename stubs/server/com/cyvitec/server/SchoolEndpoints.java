/*
 * Part of the server stand-in (see StubServer): schools ("squares") and their members. Owns the
 * schools; a user's joined schools (TXUser.joinedSchools) are read from here. Handing a school
 * over is pushed as notice 401 (the app's TXMessageTransferSchool) to the new owner, making members
 * admins as 402 (TXMessageSetSchoolAdmin) to each of them.
 */
package com.cyvitec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
	/** invitation code -> invitation */
	private final Map<String, Invitation> invitations = new LinkedHashMap<String, Invitation>();
	private final Random random = new Random();

	/** An invitation code of a school, valid until expiresAt (ms). */
	public static class Invitation {
		public String code;
		public String schoolId;
		public long expiresAt;
	}

	/** How long a new invitation code is valid. */
	public static final int INVITATION_HOURS = 24;

	SchoolEndpoints(StubServer server) {
		this.server = server;
		server.on("school/getSchoolsByUserId", this::schoolsOfUser);
		server.on("school/createSchool", this::createSchool);
		server.on("school/edit", this::edit);
		server.on("school/quit", this::quit);
		server.on("school/dismiss", this::dismiss);
		server.on("school/switchDefault", this::switchDefault);
		server.on("school/getMembers", this::members);
		server.on("school/removeMembers", this::removeMembers);
		server.on("school/editRole", this::editRole);
		server.on("school/updateMember", this::updateMember);
		server.on("school/generateInvitationCode", this::generateInvitationCode);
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

	public synchronized Member member(String schoolId, int userId) {
		School school = schools.get(schoolId);
		return school == null ? null : school.members.get(userId);
	}

	/** A new invitation code of the school, valid INVITATION_HOURS. */
	public synchronized Invitation invite(String schoolId) {
		Invitation invitation = new Invitation();
		invitation.code = String.format("%06d", random.nextInt(1000000));
		invitation.schoolId = schoolId;
		invitation.expiresAt = System.currentTimeMillis() + INVITATION_HOURS * 3600000L;
		invitations.put(invitation.code, invitation);
		return invitation;
	}

	public synchronized Invitation invitation(String code) {
		return invitations.get(code);
	}

	/** The school of that name, or null. */
	public synchronized School byName(String name) {
		for (School school : schools.values()) {
			if (school.schoolName.equals(name)) {
				return school;
			}
		}
		return null;
	}

	/** Takes the user out of the school; a user whose current school it was moves to another one, or to none. */
	private void leave(School school, int userId) {
		synchronized (this) {
			school.members.remove(userId);
		}
		AccountEndpoints.User user = server.accounts.user(userId);
		if (school.schoolId.equals(user.school)) {
			Map<String, String> left = nicknamesOf(userId);
			user.school = left.isEmpty() ? "" : left.keySet().iterator().next();
		}
	}

	/** The caller's role in the target school; fails with 10303 when below the given role. */
	private School managed(Call call, int role) {
		School school = school(call.str("targetSchoolId"));
		Member member = school == null ? null : member(school.schoolId, call.userId());
		if (member == null || member.roleType < role) {
			throw new StubServer.Fail("10303");
		}
		return school;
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

	/** A new school owned by the caller; 40007 when the name is taken. Replies its schoolId. */
	private Object createSchool(Call call) {
		if (byName(call.str("schoolName")) != null) {
			throw new StubServer.Fail("40007");
		}
		School school = create(call.userId(), call.str("schoolName"));
		synchronized (this) {
			school.schoolDesc = call.str("schoolDesc");
			school.avatarId = call.str("avatarId");
			school.thumbnailId = call.str("thumbnailId");
		}
		if (call.json.has("isDefault") && call.json.get("isDefault").getAsBoolean()) {
			server.accounts.user(call.userId()).school = school.schoolId;
		}
		return StubServer.reply("schoolId", school.schoolId);
	}

	/**
	 * With ownerId: the owner hands the school over (the new owner gets role 3, the former one
	 * role 1). Without: the owner edits name, description and picture (40007 for a taken name).
	 */
	private Object edit(Call call) {
		School school = managed(call, ROLE_OWNER);
		synchronized (this) {
			if (call.has("ownerId")) {
				Member next = school.members.get((int) call.num("ownerId"));
				if (next == null) {
					throw new StubServer.Fail("10303");
				}
				next.roleType = ROLE_OWNER;
				school.members.get(call.userId()).roleType = ROLE_MEMBER;
				school.ownerId = (int) call.num("ownerId");
				school.ownerName = next.nickname;
			} else {
				School named = byName(call.str("schoolName"));
				if (named != null && named != school) {
					throw new StubServer.Fail("40007");
				}
				school.schoolName = call.str("schoolName");
				school.schoolDesc = call.str("schoolDesc");
				school.avatarId = call.str("avatarId");
				school.thumbnailId = call.str("thumbnailId");
			}
			school.modifiedTime = StubServer.gmt(new Date());
		}
		if (call.has("ownerId")) {
			notice(401, call, school, List.of(school.ownerId));
		}
		return null;
	}

	/** Pushes the notice (MessageEndpoints.notice) of the caller's change to the school, with its TXSchool JSON. */
	private void notice(int type, Call call, School school, Collection<Integer> userIds) {
		JsonObject json = StubServer.GSON.toJsonTree(school).getAsJsonObject();
		json.addProperty("name", school.schoolName); // TXSchool's name, shown when it has no picture
		server.messages.notice(type, call.userId(), school.schoolId, StubServer.reply("school", json), userIds);
	}

	/** A member or admin leaves (the owner cannot: 10303); replies the caller's current school. */
	private Object quit(Call call) {
		School school = managed(call, ROLE_MEMBER);
		if (school.ownerId == call.userId()) {
			throw new StubServer.Fail("10303");
		}
		leave(school, call.userId());
		return StubServer.reply("schoolId", server.accounts.user(call.userId()).school);
	}

	/** The owner removes the school with all its members; replies the caller's current school. */
	private Object dismiss(Call call) {
		School school = managed(call, ROLE_OWNER);
		List<Integer> members;
		synchronized (this) {
			schools.remove(school.schoolId);
			members = new ArrayList<Integer>(school.members.keySet());
		}
		for (int member : members) {
			leave(school, member);
		}
		return StubServer.reply("schoolId", server.accounts.user(call.userId()).school);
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

	/** Members by role: {"3": [TXUser], "2": [...], "1": [...]}, each with its nickname and role here. */
	private Object members(Call call) {
		School school = managed(call, ROLE_MEMBER);
		Map<Integer, Member> members;
		synchronized (this) {
			members = new LinkedHashMap<Integer, Member>(school.members);
		}
		JsonObject byRole = new JsonObject();
		for (int role = ROLE_OWNER; role >= ROLE_MEMBER; role--) {
			JsonArray list = new JsonArray();
			for (Map.Entry<Integer, Member> entry : members.entrySet()) {
				if (entry.getValue().roleType == role) {
					JsonObject user = server.accounts.view(server.accounts.user(entry.getKey()), call.userId());
					user.addProperty("schoolNickname", entry.getValue().nickname);
					user.addProperty("roleType", role);
					list.add(user);
				}
			}
			byRole.add(String.valueOf(role), list);
		}
		return StubServer.reply("members", byRole);
	}

	/** An admin removes members, the owner members and admins (10303 otherwise). */
	private Object removeMembers(Call call) {
		School school = managed(call, ROLE_ADMIN);
		int role = member(school.schoolId, call.userId()).roleType;
		for (JsonElement id : call.json.getAsJsonArray("memberIds")) {
			Member member = member(school.schoolId, id.getAsInt());
			if (member == null || member.roleType >= role) {
				throw new StubServer.Fail("10303");
			}
			leave(school, id.getAsInt());
		}
		return null;
	}

	/** The owner makes members admins (role 2) or admins members (role 1). */
	private Object editRole(Call call) {
		School school = managed(call, ROLE_OWNER);
		synchronized (this) {
			for (JsonElement id : call.json.getAsJsonArray("members")) {
				Member member = school.members.get(id.getAsInt());
				if (member == null || member.roleType == ROLE_OWNER) {
					throw new StubServer.Fail("10303");
				}
				member.roleType = (int) call.num("role");
			}
		}
		if (call.num("role") == ROLE_ADMIN) {
			List<Integer> admins = new ArrayList<Integer>();
			call.json.getAsJsonArray("members").forEach(id -> admins.add(id.getAsInt()));
			notice(402, call, school, admins);
		}
		return null;
	}

	/** The caller's own nickname and notification setting in the school (the fields sent). */
	private Object updateMember(Call call) {
		School school = managed(call, ROLE_MEMBER);
		synchronized (this) {
			Member member = school.members.get(call.userId());
			if (call.has("nickname")) {
				member.nickname = call.str("nickname");
				if (school.ownerId == call.userId()) {
					school.ownerName = member.nickname;
				}
			}
			if (call.has("allowMessageNotification")) {
				member.allowMessageNotification = (int) call.num("allowMessageNotification");
			}
		}
		return null;
	}

	/** A new code valid INVITATION_HOURS; 40016 for a plain member (only the owner and admins invite). */
	private Object generateInvitationCode(Call call) {
		School school = school(call.str("targetSchoolId"));
		Member member = school == null ? null : member(school.schoolId, call.userId());
		if (member == null || member.roleType < ROLE_ADMIN) {
			throw new StubServer.Fail("40016");
		}
		return StubServer.reply("invitationCode", invite(school.schoolId).code, "expirationHours", INVITATION_HOURS);
	}

	/**
	 * Joins the applicant (the caller when 0) to the school of an invitation code (or, with no code,
	 * the targetSchoolId) as member. 40013: already a member; 40014: the code expired; 40015: no
	 * such code or school.
	 */
	private Object joinSchool(Call call) {
		Invitation invitation = call.has("invitationCode") ? invitation(call.str("invitationCode")) : null;
		School school = school(invitation != null ? invitation.schoolId : call.has("invitationCode") ? null
				: call.str("targetSchoolId"));
		if (school == null) {
			throw new StubServer.Fail("40015");
		}
		if (invitation != null && invitation.expiresAt < System.currentTimeMillis()) {
			throw new StubServer.Fail("40014");
		}
		int userId = call.num("applicantId") != 0 ? (int) call.num("applicantId") : call.userId();
		if (member(school.schoolId, userId) != null) {
			throw new StubServer.Fail("40013");
		}
		join(school.schoolId, userId, ROLE_MEMBER, call.json.has("asDefault")
				&& call.json.get("asDefault").getAsBoolean());
		return StubServer.reply("schoolId", school.schoolId, "schoolName", school.schoolName);
	}
}
