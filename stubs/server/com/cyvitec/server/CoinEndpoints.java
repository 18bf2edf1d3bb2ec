/*
 * Part of the server stand-in (see StubServer): the users' coins (coins/*): balances and each
 * user's records (coins/my), the ranking of a school (coins/ranklist), and the coins a school
 * hands out: assignments (coins/assign, coins/getRecords) and clearing (coins/cleaning). Owns the
 * balances, the records and the schools' assignments. Paying needs the payer's logon password
 * (the hash the app sends): 2007 for a wrong one. An assignment is pushed as notice 145 (the app's
 * TXMessageCoinsAssign) to its receiver.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoinEndpoints {

	/** A move of coins in or out of a user's balance; the fields are the app's TXMyCoinsRecord. */
	public static class Record {
		public String recordId;
		public long amount;
		public String occurTime;
		public boolean fromAssignment;
		public boolean fromActivity;
		/** out: coins given to an activity's crowdfunding */
		public boolean toActivity;
		public int assignorId;
		public String assignorName;
		public String activityId;
		public String activityName;
		public int crowdfoundingId;
	}

	/** Coins a school handed to a member; the fields are the app's TXRecord. */
	public static class Assignment {
		public int assignorId;
		public String assignorName;
		public int assigneeId;
		public String assigneeName;
		public String occurTime;
		public long amount;
		public String comment;
		transient String schoolId;
	}

	private final StubServer server;
	private final Map<Integer, Long> balances = new ConcurrentHashMap<Integer, Long>();
	/** user id -> records, newest first */
	private final Map<Integer, List<Record>> records = new HashMap<Integer, List<Record>>();
	/** all schools' assignments, newest first */
	private final List<Assignment> assignments = new ArrayList<Assignment>();

	CoinEndpoints(StubServer server) {
		this.server = server;
		server.on("coins/my", this::my);
		server.on("coins/ranklist", this::ranks);
		server.on("coins/assign", this::assign);
		server.on("coins/getRecords", this::schoolRecords);
		server.on("coins/cleaning", this::clear);
	}

	// ---- in-process use (tests, other areas)

	public void setBalance(int userId, long balance) {
		balances.put(userId, balance);
	}

	public long balance(int userId) {
		return balances.getOrDefault(userId, 0L);
	}

	/** The user's records, newest first. */
	public synchronized List<Record> records(int userId) {
		List<Record> list = records.get(userId);
		if (list == null) {
			list = new ArrayList<Record>();
			records.put(userId, list);
		}
		return list;
	}

	/** Moves the record's amount into (in) or out of (toActivity) the user's balance. */
	public synchronized Record book(int userId, Record record) {
		record.recordId = server.uuid();
		record.occurTime = server.time();
		balances.put(userId, balance(userId) + (record.toActivity ? -record.amount : record.amount));
		records(userId).add(0, record);
		return record;
	}

	/** The school hands the assignor's amount to the assignee, who gets it as a record. */
	public synchronized Assignment assign(String schoolId, int assignorId, int assigneeId, long amount, String comment) {
		Assignment assignment = new Assignment();
		assignment.schoolId = schoolId;
		assignment.assignorId = assignorId;
		assignment.assignorName = server.accounts.user(assignorId).nickName;
		assignment.assigneeId = assigneeId;
		assignment.assigneeName = server.accounts.user(assigneeId).nickName;
		assignment.amount = amount;
		assignment.comment = comment;
		Record record = new Record();
		record.fromAssignment = true;
		record.assignorId = assignorId;
		record.assignorName = assignment.assignorName;
		record.amount = amount;
		assignment.occurTime = book(assigneeId, record).occurTime;
		assignments.add(0, assignment);
		SchoolEndpoints.School school = server.schools.school(schoolId);
		server.messages.notice(145, assignorId, schoolId, StubServer.reply("amount", amount, "comment", comment,
				"schoolName", school.schoolName, "school", school), List.of(assigneeId));
		return assignment;
	}

	/** The school's assignments, newest first. */
	public synchronized List<Assignment> assignments(String schoolId) {
		List<Assignment> list = new ArrayList<Assignment>();
		for (Assignment assignment : assignments) {
			if (assignment.schoolId.equals(schoolId)) {
				list.add(assignment);
			}
		}
		return list;
	}

	/** Fails with 2007 unless the call's password is the caller's logon password. */
	void checkPassword(Call call) {
		if (!server.accounts.user(call.userId()).password.equals(call.str("password"))) {
			throw new StubServer.Fail("2007");
		}
	}

	// ---- endpoints

	/** type 0 all, 1 in, 2 out: a page of pageSize records older than lastTime, with the sums. */
	private synchronized Object my(Call call) {
		long incoming = 0;
		long outcoming = 0;
		List<Record> page = new ArrayList<Record>();
		for (Record record : records(call.userId())) {
			if (record.toActivity) {
				outcoming += record.amount;
			} else {
				incoming += record.amount;
			}
			boolean type = call.num("type") == 0 || record.toActivity == (call.num("type") == 2);
			if (type && (call.str("lastTime") == null || record.occurTime.compareTo(call.str("lastTime")) < 0)
					&& (call.num("pageSize") == 0 || page.size() < call.num("pageSize"))) {
				page.add(record);
			}
		}
		return StubServer.reply("balance", balance(call.userId()), "incoming", incoming, "outcoming", outcoming,
				"records", page);
	}

	/**
	 * The members of the school (targetSchoolId) by coinAmount, as TXUser JSON: ranks "0" by
	 * balance, "1" by the coins received, "2" by the coins given.
	 */
	private Object ranks(Call call) {
		SchoolEndpoints.School school = server.schools.school(call.str("targetSchoolId"));
		if (school == null) {
			throw new StubServer.Fail("10111");
		}
		List<Integer> members;
		synchronized (server.schools) {
			members = new ArrayList<Integer>(school.members.keySet());
		}
		Map<Integer, List<JsonObject>> ranks = new HashMap<Integer, List<JsonObject>>();
		for (int type = 0; type < 3; type++) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (int id : members) {
				long amount = 0;
				if (type == 0) {
					amount = balance(id);
				} else {
					for (Record record : records(id)) {
						amount += record.toActivity == (type == 2) ? record.amount : 0;
					}
				}
				JsonObject user = server.accounts.view(server.accounts.user(id), call.userId());
				user.addProperty("coinAmount", amount);
				list.add(user);
			}
			list.sort((a, b) -> Long.compare(b.get("coinAmount").getAsLong(), a.get("coinAmount").getAsLong()));
			ranks.put(type, list);
		}
		return StubServer.reply("ranks", ranks);
	}

	/** Only the school's owner or an admin hands out its coins. */
	private SchoolEndpoints.School managed(Call call) {
		SchoolEndpoints.School school = server.schools.school(call.str("targetSchoolId"));
		SchoolEndpoints.Member member = school == null ? null : school.members.get(call.userId());
		if (member == null || member.roleType < SchoolEndpoints.ROLE_ADMIN) {
			throw new StubServer.Fail("-1");
		}
		return school;
	}

	private Object assign(Call call) {
		SchoolEndpoints.School school = managed(call);
		checkPassword(call);
		for (JsonElement element : call.json.getAsJsonArray("assignments")) {
			JsonObject assignment = element.getAsJsonObject();
			assign(school.schoolId, call.userId(), assignment.get("userId").getAsInt(),
					assignment.get("amount").getAsLong(),
					assignment.has("comment") ? assignment.get("comment").getAsString() : null);
		}
		return null;
	}

	/** A page of pageSize of the school's assignments older than lastTime. */
	private Object schoolRecords(Call call) {
		List<Assignment> page = new ArrayList<Assignment>();
		for (Assignment assignment : assignments(managed(call).schoolId)) {
			if ((call.str("lastTime") == null || assignment.occurTime.compareTo(call.str("lastTime")) < 0)
					&& page.size() < call.num("pageSize")) {
				page.add(assignment);
			}
		}
		return StubServer.reply("records", page);
	}

	/** Clears the school's coins: its members' balances go to 0 and its assignments are gone. */
	private Object clear(Call call) {
		SchoolEndpoints.School school = managed(call);
		checkPassword(call);
		synchronized (this) {
			for (int member : school.members.keySet()) {
				balances.put(member, 0L);
			}
			assignments.removeIf(assignment -> assignment.schoolId.equals(school.schoolId));
		}
		return null;
	}
}
