/*
 * Part of the server stand-in (see StubServer): the users' coin balances, as the "me" page reads
 * them (coins/my). Owns the balances.
 */
package com.cyvitec.server;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoinEndpoints {

	private final Map<Integer, Long> balances = new ConcurrentHashMap<Integer, Long>();

	CoinEndpoints(StubServer server) {
		server.on("coins/my", this::my);
	}

	// ---- in-process use (tests, other areas)

	public void setBalance(int userId, long balance) {
		balances.put(userId, balance);
	}

	// ---- endpoints

	private Object my(Call call) {
		long balance = balances.getOrDefault(call.userId(), 0L);
		return StubServer.reply("balance", balance, "incoming", balance, "outcoming", 0,
				"records", new ArrayList<Object>());
	}
}
