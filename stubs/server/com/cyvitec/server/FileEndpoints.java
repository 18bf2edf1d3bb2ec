/*
 * Part of the server stand-in (see StubServer): file upload (file/uploadImage/<base64 of the JSON
 * request>, the raw bytes as body) and download (resource/download/<uuid>, with "Range: bytes=N-").
 * Owns the stored files.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileEndpoints {

	private final StubServer server;
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Bytes a download sends per 10 ms (0: all at once); see StubServer.Raw.pace. */
	public volatile int pace;

	FileEndpoints(StubServer server) {
		this.server = server;
		server.onPrefix("file/uploadImage/", this::upload);
		server.onPrefix("resource/download/", this::download);
	}

	/** Stores bytes as a file and gives its uuid (as an upload does). */
	public String store(byte[] bytes) {
		String uuid = server.uuid();
		files.put(uuid, bytes);
		return uuid;
	}

	public byte[] file(String uuid) {
		return files.get(uuid);
	}

	private Object upload(Call call) {
		// the request rides in the path; its base64 may hold '/', so it is the whole rest
		JsonObject request = JsonParser.parseString(
				new String(Base64.getDecoder().decode(call.rest), StandardCharsets.UTF_8)).getAsJsonObject();
		if (server.session(request.get("token").getAsString()) == null) {
			throw new StubServer.Fail("3028");
		}
		return StubServer.reply("imageUuid", store(call.body));
	}

	/** The bytes from the Range start on; an unknown file has no length (the app's "not on server"). */
	private Object download(Call call) {
		call.session();
		byte[] bytes = files.get(call.rest);
		StubServer.Raw raw;
		if (bytes == null) {
			raw = new StubServer.Raw(null);
			raw.status = 404;
		} else {
			int from = 0;
			String range = call.header("Range");
			if (range != null && range.startsWith("bytes=")) {
				from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
				raw = new StubServer.Raw(Arrays.copyOfRange(bytes, from, bytes.length));
				raw.status = 206;
				raw.headers.put("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
			} else {
				raw = new StubServer.Raw(bytes);
			}
			// the app takes a body of unknown length (chunked, as Jetty sends a large one) for a
			// file missing on the server
			raw.headers.put("Content-Length", String.valueOf(raw.bytes.length));
			raw.pace = pace;
		}
		raw.headers.put("CyviTec-Type", "stream");
		return raw;
	}
}
