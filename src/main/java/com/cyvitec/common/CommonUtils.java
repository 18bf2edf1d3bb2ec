package com.cyvitec.common;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import android.util.Base64;

import com.google.gson.Gson;

/**
 * Base64, JSON, empty-text and time helpers shared by the stores, the gateway and the utilities.
 */
public class CommonUtils {

	private static final Gson gson = new Gson();

	/** Milliseconds between the UUID epoch (1582-10-15) and the Unix epoch, in 100 ns units. */
	private static final long UUID_EPOCH_OFFSET = 0x01b21dd213814000L;

	public static String encodeBase64String(String text) {
		if (text == null) {
			return null;
		}
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decodeBase64String(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T parseJson(String json, Class<T> type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static String formatCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** The time of a version-1 UUID, in Unix milliseconds; 0 for no id ("", as a session without messages gives). */
	public static long uuidTime(String uuid) {
		return isEmpty(uuid) ? 0 : (UUID.fromString(uuid).timestamp() - UUID_EPOCH_OFFSET) / 10000;
	}

	public static String formatUuidTime(String uuid, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(uuidTime(uuid)));
	}
}
