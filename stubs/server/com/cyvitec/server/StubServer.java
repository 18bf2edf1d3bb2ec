/*
 * Stand-in for the app's own server, which is not here. In memory, on one port: every call is a
 * POST of JSON to /cyvitec/entry/<path> answered with JSON carrying errorCode ("0" = ok), and the
 * WebSocket /cyvitec/websocket/message/<userId>?token=..&deviceID=.. pushes one JSON text frame
 * per message. The endpoints live in area classes (AccountEndpoints, ...), each owning its data and
 * registered by one line below. Start: mvn -q test-compile exec:java [-Dexec.arguments=PORT]
 */
package com.cyvitec.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.websocket.WsContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {

	public static final Gson GSON = new Gson();
	static final String ENTRY = "/cyvitec/entry/";

	/** An endpoint: returns the reply (see reply()), or throws Fail for an error code. */
	public interface Endpoint {
		Object handle(Call call) throws Exception;
	}

	/** Ends a call with the reply {"errorCode": code, "description": description}. */
	public static class Fail extends RuntimeException {
		final String code;
		final String description;

		public Fail(String code) {
			this(code, null);
		}

		public Fail(String code, String description) {
			super(code);
			this.code = code;
			this.description = description;
		}
	}

	/** A reply that is not JSON: raw bytes (null: none, of unknown length) with status and headers. */
	public static class Raw {
		public final byte[] bytes;
		public int status = 200;
		public final Map<String, String> headers = new HashMap<String, String>();
		/** Bytes sent per 10 ms (0: all at once), so a client can act while a body comes in. */
		public int pace;

		public Raw(byte[] bytes) {
			this.bytes = bytes;
		}
	}

	/** A logged-on device of a user; its token is sent with every call. */
	public static class Session {
		public final int userId;
		public final String token;
		public final String deviceId;
		public final String device;
		public final String logonTime;
		final long order = logons.incrementAndGet();

		Session(int userId, String token, String deviceId, String device) {
			this.userId = userId;
			this.token = token;
			this.deviceId = deviceId;
			this.device = device;
			this.logonTime = gmt(new Date());
		}
	}

	private static final AtomicLong logons = new AtomicLong();
	private final Map<String, Endpoint> exact = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, Endpoint> prefixes = new ConcurrentHashMap<String, Endpoint>();
	private final Set<String> open = new HashSet<String>();
	private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

	// the areas: one line each
	public final SchoolEndpoints schools = new SchoolEndpoints(this);
	public final AccountEndpoints accounts = new AccountEndpoints(this);
	public final FileEndpoints files = new FileEndpoints(this);
	public final MessageEndpoints messages = new MessageEndpoints(this);
	public final SocialEndpoints social = new SocialEndpoints(this);
	public final CommentEndpoints comments = new CommentEndpoints(this);
	public final ActivityEndpoints activities = new ActivityEndpoints(this);
	public final CoinEndpoints coins = new CoinEndpoints(this);
	public final CrowdfundingEndpoints crowdfunding = new CrowdfundingEndpoints(this);
	public final FavoriteEndpoints favorites = new FavoriteEndpoints(this);
	public final GroupFileEndpoints groupFiles = new GroupFileEndpoints(this);
	public final BookEndpoints books = new BookEndpoints(this);
	public final GroupEndpoints groups = new GroupEndpoints(this);
	public final NearbyEndpoints nearby = new NearbyEndpoints(this);

	{
		favorites.content = social::content; // moments (type 1)
		favorites.content = activities.favorites(favorites.content); // activities (type 3)
	}

	private Javalin app;

	/** Answers POST /cyvitec/entry/<path>; the call must carry a live token, else 3028. */
	public void on(String path, Endpoint endpoint) {
		exact.put(path, endpoint);
	}

	/**
	 * Answers any path that starts with the prefix; Call.rest holds the rest of the path. The
	 * endpoint checks the token itself (Call.session()).
	 */
	public void onPrefix(String prefix, Endpoint endpoint) {
		prefixes.put(prefix, endpoint);
	}

	/** Answers the path without asking for a token (logon, register ...). */
	public void onOpen(String path, Endpoint endpoint) {
		open.add(path);
		on(path, endpoint);
	}

	public StubServer start(int port) {
		app = Javalin.create(config -> {
			config.startup.showJavalinBanner = false;
			// the app's heartbeat comes once a minute
			config.jetty.modifyWebSocketServletFactory(factory -> factory.setIdleTimeout(Duration.ofMinutes(3)));
			config.routes.post(ENTRY + "<path>", this::serve);
			config.routes.ws("/cyvitec/websocket/message/{userId}", ws -> {
				ws.onConnect(ctx -> connected(ctx));
				ws.onMessage(ctx -> received(ctx, ctx.message()));
				ws.onClose(ctx -> closed(ctx));
				ws.onError(ctx -> closed(ctx));
			});
		}).start(port);
		return this;
	}

	public int port() {
		return app.port();
	}

	public void stop() {
		app.stop();
	}

	// ---- HTTP

	private void serve(Context ctx) throws IOException {
		String uri = ctx.req().getRequestURI();
		String path = uri.substring(uri.indexOf(ENTRY) + ENTRY.length());
		Endpoint endpoint = exact.get(path);
		String rest = "";
		if (endpoint == null) {
			for (Map.Entry<String, Endpoint> entry : prefixes.entrySet()) {
				if (path.startsWith(entry.getKey())) {
					endpoint = entry.getValue();
					rest = path.substring(entry.getKey().length());
				}
			}
		}
		if (endpoint == null) {
			System.err.println("stub server: no endpoint " + path);
			ctx.status(404).result("no endpoint " + path);
			return;
		}
		Call call = new Call(this, ctx, path, rest, ctx.bodyAsBytes());
		Object result;
		try {
			if (rest.isEmpty() && !open.contains(path)) {
				call.session();
			}
			result = endpoint.handle(call);
		} catch (Fail fail) {
			result = reply("errorCode", fail.code, "description", fail.description);
		} catch (Exception e) {
			e.printStackTrace();
			result = reply("errorCode", "500", "description", String.valueOf(e));
		}
		if (result instanceof Raw) {
			Raw raw = (Raw) result;
			ctx.status(raw.status);
			for (Map.Entry<String, String> header : raw.headers.entrySet()) {
				ctx.header(header.getKey(), header.getValue());
			}
			if (raw.bytes == null) {
				ctx.res().flushBuffer(); // no Content-Length: an unknown length
			} else if (raw.pace > 0) {
				try {
					for (int at = 0; at < raw.bytes.length; at += raw.pace) {
						ctx.res().getOutputStream().write(raw.bytes, at, Math.min(raw.pace, raw.bytes.length - at));
						ctx.res().flushBuffer();
						Thread.sleep(10);
					}
				} catch (IOException | InterruptedException stopped) {
					// the client closed the stream (a paused or cancelled download)
				}
			} else {
				ctx.result(raw.bytes);
			}
			return;
		}
		JsonObject json = result == null ? new JsonObject() : GSON.toJsonTree(result).getAsJsonObject();
		if (!json.has("errorCode")) {
			json.addProperty("errorCode", "0");
		}
		ctx.contentType("application/json").result(json.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A JSON reply from name/value pairs; values go through Gson. errorCode "0" is added. */
	public static JsonObject reply(Object... namesAndValues) {
		JsonObject json = new JsonObject();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			json.add((String) namesAndValues[i], value instanceof JsonElement ? (JsonElement) value
					: GSON.toJsonTree(value));
		}
		return json;
	}

	// ---- sessions

	/** Logs a device of the user on: a new token, replacing the device's former one. */
	public Session logon(int userId, String deviceId, String device) {
		for (Session old : sessionsOf(userId)) {
			if (old.deviceId.equals(deviceId)) {
				sessions.remove(old.token);
			}
		}
		synchronized (this) {
			// what was waiting for the device's former logon is not for this one
			for (Iterator<Frame> it = outbox(userId).iterator(); it.hasNext();) {
				if (deviceId.equals(it.next().deviceId)) {
					it.remove();
				}
			}
		}
		Session session = new Session(userId, UUID.randomUUID().toString(), deviceId, device);
		sessions.put(session.token, session);
		return session;
	}

	public Session session(String token) {
		return token == null ? null : sessions.get(token);
	}

	public void logout(String token) {
		sessions.remove(token);
	}

	/** The user's devices, latest logon last. */
	public List<Session> sessionsOf(int userId) {
		List<Session> list = new ArrayList<Session>();
		for (Session session : sessions.values()) {
			if (session.userId == userId) {
				list.add(session);
			}
		}
		list.sort((a, b) -> Long.compare(a.order, b.order));
		return list;
	}

	// ---- WebSocket: one socket per (user, device); frames wait in the outbox until receipted

	private static class Frame {
		final JsonObject json;
		final String deviceId;

		Frame(JsonObject json, String deviceId) {
			this.json = json;
			this.deviceId = deviceId;
		}
	}

	private final Map<String, WsContext> sockets = new HashMap<String, WsContext>();
	private final Map<Integer, List<Frame>> outboxes = new HashMap<Integer, List<Frame>>();

	private List<Frame> outbox(int userId) {
		List<Frame> box = outboxes.get(userId);
		if (box == null) {
			box = new ArrayList<Frame>();
			outboxes.put(userId, box);
		}
		return box;
	}

	private synchronized void connected(WsContext ctx) {
		Session session = session(ctx.queryParam("token"));
		if (session == null || !ctx.pathParam("userId").equals(String.valueOf(session.userId))) {
			ctx.closeSession(4001, "bad token");
			return;
		}
		ctx.attribute("session", session);
		sockets.put(session.userId + "/" + session.deviceId, ctx);
		for (Frame frame : outbox(session.userId)) {
			if (frame.deviceId == null || frame.deviceId.equals(session.deviceId)) {
				JsonObject history = frame.json.deepCopy();
				history.addProperty("historyTag", "yes");
				ctx.send(history.toString());
			}
		}
	}

	private synchronized void received(WsContext ctx, String text) {
		Session session = ctx.attribute("session");
		if (session == null || "ping".equals(text)) {
			return;
		}
		// {"receipt":"<messageIDText>","type":<n>}: delivered
		String id = JsonParser.parseString(text).getAsJsonObject().get("receipt").getAsString();
		outbox(session.userId).removeIf(frame -> id.equals(frame.json.get("messageIDText").getAsString()));
	}

	private synchronized void closed(WsContext ctx) {
		Session session = ctx.attribute("session");
		WsContext open = session == null ? null : sockets.get(session.userId + "/" + session.deviceId);
		if (open != null && open.sessionId().equals(ctx.sessionId())) { // Javalin: a context per event
			sockets.remove(session.userId + "/" + session.deviceId);
		}
	}

	/** Pushes a frame to every device of the user (kept until one receipts it). */
	public void push(int userId, JsonObject frame) {
		push(userId, null, frame);
	}

	/**
	 * Pushes a frame (fields of the app's TXMessageRecieveResponse) to one device of the user, or
	 * to all when deviceId is null; gives it a messageIDText when it has none.
	 */
	public synchronized void push(int userId, String deviceId, JsonObject frame) {
		if (!frame.has("messageIDText")) {
			frame.addProperty("messageIDText", uuid());
		}
		outbox(userId).add(new Frame(frame, deviceId));
		for (Map.Entry<String, WsContext> socket : sockets.entrySet()) {
			String key = socket.getKey();
			if (key.startsWith(userId + "/") && (deviceId == null || key.equals(userId + "/" + deviceId))) {
				socket.getValue().send(frame.toString());
			}
		}
	}

	/** Closes the user's sockets, as a dropped network would. */
	public synchronized void drop(int userId) {
		for (String key : new ArrayList<String>(sockets.keySet())) {
			if (key.startsWith(userId + "/")) {
				sockets.remove(key).closeSession(1001, "dropped");
			}
		}
	}

	/** Frames pushed to the user and not receipted yet. */
	public synchronized List<JsonObject> undelivered(int userId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Frame frame : outbox(userId)) {
			list.add(frame.json);
		}
		return list;
	}

	public synchronized boolean connected(int userId) {
		for (String key : sockets.keySet()) {
			if (key.startsWith(userId + "/")) {
				return true;
			}
		}
		return false;
	}

	// ---- ids and times

	private static final long UUID_EPOCH = 0x01B21DD213814000L; // 1582-10-15 in 100 ns from 1970
	private static final long NODE = new SecureRandom().nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x0000010000000000L;
	private long lastUuidTime;

	/** A new version-1 (time-based) UUID, as the app reads the time out of ids. */
	public synchronized String uuid() {
		long time = System.currentTimeMillis() * 10000 + UUID_EPOCH;
		if (time <= lastUuidTime) {
			time = lastUuidTime + 1;
		}
		lastUuidTime = time;
		long high = (time << 32) | ((time >>> 16) & 0xFFFF0000L) | 0x1000L | ((time >>> 48) & 0x0FFFL);
		return new UUID(high, NODE | 0x8000000000000000L).toString();
	}

	private long lastTime;

	/**
	 * The time now as gmt() gives it, but each one at least a second after the one before: the
	 * app pages some lists with the last row's time as the cursor.
	 */
	public synchronized String time() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
		return gmt(new Date(lastTime));
	}

	/** "yyyy-MM-dd HH:mm:ss" in GMT. */
	public static String gmt(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(date);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer server = new StubServer().start(port);
		System.out.println("stub server on port " + server.port() + " (server field: HOST:" + server.port() + ")");
	}
}
