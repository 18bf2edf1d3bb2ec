/*
 * Part of the server stand-in (see StubServer): the crowdfunding of an activity that collects
 * coins (crowdfunding/*): members donate from their balance (with their password), the creator
 * stops it, and hands the coins out to the activity's members by a plan (with the password); the
 * plan is settled when the activity closes (at once without a sponsor, else on the sponsor's
 * approval), and each member sees what they received. The row of user -10000 (reimbursement)
 * goes to the creator. Owns the crowdfundings; the balances are CoinEndpoints'. A donation is
 * pushed as notice 143 (the app's TXMessageActivityCrowdFunding) to the creator, each share handed
 * out as 144 (TXMessageActivityDistribute) to its receiver.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrowdfundingEndpoints {

	/** The plan's row for the costs, paid to the creator. */
	public static final int REIMBURSEMENT = -10000;

	/** The crowdfunding of an activity. */
	public static class Crowdfunding {
		public int crowdfundingId;
		public String activityId;
		/** 0 taking coins, 1 stopped */
		public int status;
		/** newest first */
		public final List<Donation> donations = new ArrayList<Donation>();
		/** The creator's plan (the app's TXAssignment), null before it is handed out. */
		public List<JsonObject> plan;
		/** user id -> coins received by the plan */
		public final Map<Integer, Long> received = new LinkedHashMap<Integer, Long>();

		public synchronized long raised() {
			long sum = 0;
			for (Donation donation : donations) {
				sum += donation.donateAmount;
			}
			return sum;
		}
	}

	/** A donation; the fields are the app's TXCrowdFoundingMember fields. */
	public static class Donation {
		public int userId;
		public String nickName;
		public long donateAmount;
		public String donateTime;
		public int donateIndex;
	}

	private final StubServer server;
	/** activity id -> its crowdfunding */
	private final Map<String, Crowdfunding> crowdfundings = new LinkedHashMap<String, Crowdfunding>();
	private int lastId = 700;

	CrowdfundingEndpoints(StubServer server) {
		this.server = server;
		server.on("crowdfunding/get", call -> state(existing(call), call.userId()));
		server.on("crowdfunding/getMemebers", this::donors);
		server.on("crowdfunding/donate", this::donate);
		server.on("crowdfunding/close", this::close);
		server.on("crowdfunding/assignSolution", this::solution);
		server.on("crowdfunding/distribute", this::distribute);
		server.on("crowdfunding/receive", this::receive);
	}

	// ---- in-process use (tests, other areas)

	/** Opens the crowdfunding of the activity (ActivityEndpoints does for paymentType 2). */
	public synchronized Crowdfunding open(ActivityEndpoints.Activity activity) {
		Crowdfunding crowdfunding = new Crowdfunding();
		crowdfunding.crowdfundingId = ++lastId;
		crowdfunding.activityId = activity.activityId;
		crowdfundings.put(activity.activityId, crowdfunding);
		return crowdfunding;
	}

	/** The activity's crowdfunding, or null. */
	public synchronized Crowdfunding of(String activityId) {
		return crowdfundings.get(activityId);
	}

	/** The user gives coins from their balance, as crowdfunding/donate does. */
	public Donation donate(int userId, Crowdfunding crowdfunding, long amount) {
		ActivityEndpoints.Activity activity = server.activities.activity(crowdfunding.activityId);
		CoinEndpoints.Record record = record(activity, crowdfunding, amount);
		record.toActivity = true;
		Donation donation = new Donation();
		donation.userId = userId;
		donation.nickName = server.accounts.user(userId).nickName;
		donation.donateAmount = amount;
		synchronized (crowdfunding) {
			donation.donateTime = server.coins.book(userId, record).occurTime;
			donation.donateIndex = crowdfunding.donations.size() + 1;
			crowdfunding.donations.add(0, donation);
		}
		server.activities.notice(143, userId, activity, StubServer.reply("amount", amount), List.of(activity.creatorId));
		return donation;
	}

	/** Stops taking coins (the activity closes). */
	void stop(String activityId) {
		Crowdfunding crowdfunding = of(activityId);
		if (crowdfunding != null) {
			crowdfunding.status = 1;
		}
	}

	/** Gives every donor their coins back (the activity is canceled). */
	void refund(String activityId) {
		Crowdfunding crowdfunding = of(activityId);
		if (crowdfunding == null) {
			return;
		}
		ActivityEndpoints.Activity activity = server.activities.activity(activityId);
		synchronized (crowdfunding) {
			crowdfunding.status = 1;
			for (Donation donation : crowdfunding.donations) {
				server.coins.book(donation.userId, record(activity, crowdfunding, donation.donateAmount));
			}
			crowdfunding.donations.clear();
		}
	}

	/** Hands the coins out by the plan, once (the activity closed). */
	void settle(String activityId) {
		Crowdfunding crowdfunding = of(activityId);
		if (crowdfunding == null || crowdfunding.plan == null) {
			return;
		}
		ActivityEndpoints.Activity activity = server.activities.activity(activityId);
		synchronized (crowdfunding) {
			if (!crowdfunding.received.isEmpty()) {
				return;
			}
			for (JsonObject share : crowdfunding.plan) {
				int userId = share.get("userId").getAsInt();
				int to = userId == REIMBURSEMENT ? activity.creatorId : userId;
				long amount = share.get("amount").getAsLong();
				server.coins.book(to, record(activity, crowdfunding, amount));
				crowdfunding.received.merge(to, amount, Long::sum);
				server.activities.notice(144, activity.creatorId, activity, StubServer.reply("amount", amount,
						"comment", share.get("comment")), List.of(to));
			}
		}
	}

	private static CoinEndpoints.Record record(ActivityEndpoints.Activity activity, Crowdfunding crowdfunding, long amount) {
		CoinEndpoints.Record record = new CoinEndpoints.Record();
		record.fromActivity = true;
		record.activityId = activity.activityId;
		record.activityName = activity.activityName;
		record.crowdfoundingId = crowdfunding.crowdfundingId;
		record.amount = amount;
		return record;
	}

	// ---- endpoints

	/** By activityId or crowdfundingId. */
	private Crowdfunding existing(Call call) {
		Crowdfunding found = call.has("activityId") ? of(call.str("activityId")) : null;
		synchronized (this) {
			for (Crowdfunding crowdfunding : crowdfundings.values()) {
				if (crowdfunding.crowdfundingId == call.num("crowdfundingId")) {
					found = crowdfunding;
				}
			}
		}
		if (found == null) {
			throw new StubServer.Fail("10111");
		}
		return found;
	}

	/** The crowdfunding as the user sees it (TXGetCrowdFoundingResponse). */
	private JsonObject state(Crowdfunding crowdfunding, int userId) {
		long mine = 0;
		List<Integer> donors = new ArrayList<Integer>();
		synchronized (crowdfunding) {
			for (Donation donation : crowdfunding.donations) {
				mine += donation.userId == userId ? donation.donateAmount : 0;
				if (!donors.contains(donation.userId)) {
					donors.add(donation.userId);
				}
			}
		}
		return StubServer.reply("crowdfundingId", crowdfunding.crowdfundingId, "status", crowdfunding.status,
				"currentCrowdfundingAmount", crowdfunding.raised(), "balanceAmount", server.coins.balance(userId),
				"denotedAmount", mine, "denotedMembersCount", donors.size(),
				"predictAmount", server.activities.activity(crowdfunding.activityId).predictCoins);
	}

	/** A page of pageSize donations older than lastTime, newest first. */
	private Object donors(Call call) {
		Crowdfunding crowdfunding = existing(call);
		List<Donation> page = new ArrayList<Donation>();
		synchronized (crowdfunding) {
			for (Donation donation : crowdfunding.donations) {
				if ((call.str("lastTime") == null || donation.donateTime.compareTo(call.str("lastTime")) < 0)
						&& page.size() < call.num("pageSize")) {
					page.add(donation);
				}
			}
		}
		return StubServer.reply("members", page);
	}

	/** With the password, into an open crowdfunding, at most the balance: the new state. */
	private Object donate(Call call) {
		Crowdfunding crowdfunding = existing(call);
		server.coins.checkPassword(call);
		long amount = call.num("amount");
		if (crowdfunding.status != 0 || amount <= 0 || amount > server.coins.balance(call.userId())) {
			throw new StubServer.Fail("-1");
		}
		donate(call.userId(), crowdfunding, amount);
		return state(crowdfunding, call.userId());
	}

	/** The creator stops taking coins. */
	private Object close(Call call) {
		Crowdfunding crowdfunding = existing(call);
		if (server.activities.activity(crowdfunding.activityId).creatorId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		crowdfunding.status = 1;
		return null;
	}

	/**
	 * The creator's plan; before there is one, a suggestion: the coins shared evenly among the
	 * activity's members, the rest to the reimbursement row.
	 */
	private Object solution(Call call) {
		Crowdfunding crowdfunding = existing(call);
		if (crowdfunding.plan != null) {
			return StubServer.reply("solution", crowdfunding.plan);
		}
		List<Integer> members = server.activities.members(crowdfunding.activityId);
		long share = members.isEmpty() ? 0 : crowdfunding.raised() / members.size();
		List<JsonObject> suggestion = new ArrayList<JsonObject>();
		for (int member : members) {
			suggestion.add(StubServer.reply("userId", member, "amount", share));
		}
		suggestion.add(StubServer.reply("userId", REIMBURSEMENT, "amount", crowdfunding.raised() - share * members.size()));
		return StubServer.reply("solution", suggestion);
	}

	/**
	 * The creator hands the coins out (assignments, with the password): no more than were raised
	 * (-10307). The activity closes, or waits for its sponsor (ActivityEndpoints.handleClosing).
	 */
	private Object distribute(Call call) {
		Crowdfunding crowdfunding = existing(call);
		ActivityEndpoints.Activity activity = server.activities.activity(crowdfunding.activityId);
		if (activity.creatorId != call.userId() || crowdfunding.plan != null) {
			throw new StubServer.Fail("-1");
		}
		server.coins.checkPassword(call);
		List<JsonObject> plan = new ArrayList<JsonObject>();
		long sum = 0;
		for (JsonElement share : call.json.getAsJsonArray("assignments")) {
			plan.add(share.getAsJsonObject());
			sum += share.getAsJsonObject().get("amount").getAsLong();
		}
		if (sum > crowdfunding.raised()) {
			throw new StubServer.Fail("-10307");
		}
		crowdfunding.status = 1;
		crowdfunding.plan = plan;
		server.activities.close(activity);
		return null;
	}

	/** What each member received by the plan (TXGetCrowdFoundingReveiveResponse). */
	private Object receive(Call call) {
		Crowdfunding crowdfunding = existing(call);
		List<JsonObject> members = new ArrayList<JsonObject>();
		synchronized (crowdfunding) {
			for (Map.Entry<Integer, Long> entry : crowdfunding.received.entrySet()) {
				members.add(StubServer.reply("userId", entry.getKey(), "receiveAmount", entry.getValue(),
						"nickName", server.accounts.user(entry.getKey()).nickName));
			}
			return StubServer.reply("userId", call.userId(), "membersCount", members.size(),
					"myReceivedAmount", crowdfunding.received.getOrDefault(call.userId(), 0L), "members", members);
		}
	}
}
