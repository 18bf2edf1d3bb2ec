/*
 * Part of the server stand-in (see StubServer): one call to /cyvitec/entry/<path>, its JSON body
 * (the app's request object: the common fields os, deviceID, token, schoolId ... and its own).
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.javalin.http.Context;

import java.nio.charset.StandardCharsets;

public class Call {
	public final StubServer server;
	public final String path;
	/** For a prefix endpoint: the path after the prefix. */
	public final String rest;
	/** The raw body (an upload's bytes). */
	public final byte[] body;
	/** The body as JSON; empty when it is no JSON object. */
	public final JsonObject json;
	private final Context ctx;

	Call(StubServer server, Context ctx, String path, String rest, byte[] body) {
		this.server = server;
		this.ctx = ctx;
		this.path = path;
		this.rest = rest;
		this.body = body;
		JsonObject json = new JsonObject();
		try {
			JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
			if (parsed.isJsonObject()) {
				json = parsed.getAsJsonObject();
			}
		} catch (RuntimeException notJson) {
			// an upload: the body is the file
		}
		this.json = json;
	}

	/** The session of the call's token; fails with 3028 (token invalid) when there is none. */
	public StubServer.Session session() {
		StubServer.Session session = server.session(str("token"));
		if (session == null) {
			throw new StubServer.Fail("3028");
		}
		return session;
	}

	public String header(String name) {
		return ctx.header(name);
	}

	/** A text field, or null. */
	public String str(String name) {
		JsonElement value = json.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	/** A number field, or 0. */
	public long num(String name) {
		JsonElement value = json.get(name);
		return value == null || value.isJsonNull() ? 0 : value.getAsLong();
	}

	public boolean has(String name) {
		return json.has(name) && !json.get(name).isJsonNull();
	}

	/** The caller's userId field. */
	public int userId() {
		return (int) num("userId");
	}

	/** The body read as the given class (Gson). */
	public <T> T as(Class<T> type) {
		return StubServer.GSON.fromJson(json, type);
	}
}
