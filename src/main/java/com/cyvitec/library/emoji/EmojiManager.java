/*
 * Loads the emoji table from the asset emoji.json once, through a lazily created singleton. Each
 * entry is indexed by the integer code point parsed from its hex key. encodeEmoji and
 * toPreviewText split text into code points and swap each one found in the index for a token,
 * leaving other characters as they are. The display size comes from a dimension resource, read
 * after the table loads.
 */
package com.cyvitec.library.emoji;

import com.app.resources.DimenResources;
import com.google.gson.Gson;
import com.cyvitec.library.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiManager {

	private static EmojiManager instance = null;
	private List<TXEmoji> emojis = new ArrayList<TXEmoji>();
	private HashMap<Integer, TXEmoji> emojiMap = new HashMap<Integer, TXEmoji>();
	private float emojiSize = 25;

	private EmojiManager() {
		loadEmojiJson();
		emojiSize = AppConfig.getContext().getResources()
				.getDimension(DimenResources.emoji_in_message_size);
	}

	public static EmojiManager getInstance() {
		if (instance == null) {
			instance = new EmojiManager();
		}
		return instance;
	}

	/**
	 * Gives one int per Unicode code point, so a surrogate pair that takes two chars yields a
	 * single entry.
	 */
	private int[] toCodePoints(String str) {
		char[] ach = str.toCharArray();
		int len = ach.length;
		int[] acp = new int[Character.codePointCount(ach, 0, len)];
		int j = 0;
		for (int i = 0; i < len;) {
			int cp = Character.codePointAt(ach, i);
			acp[j] = cp;
			i += Character.charCount(cp);
			j++;
		}
		return acp;
	}

	private void loadEmojiJson() {
		InputStream inputStream = null;
		try {
			inputStream = AppConfig.getContext().getAssets().open("emoji.json");
			String jsonString = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder builder = new StringBuilder();
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			jsonString = builder.toString();
			Gson gson = new Gson();
			emojis = gson.fromJson(jsonString, new EmojiListTypeToken(this).getType());
			for (TXEmoji emoji : emojis) {
				// Strips "0x" and parses base 16, so key "0x263A" maps to 9786. A non-hex key
				// throws NumberFormatException, which the IOException catch does not handle.
				emojiMap.put(Integer.parseInt(
						emoji.getKey().replace("0x", ""), 16), emoji);
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public TXEmoji getEmoji(Integer codePoint) {
		return emojiMap.get(codePoint);
	}

	public String encodeEmoji(String message) {
		if (message == null || message.length() <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int[] acp = toCodePoints(message);
		for (int i = 0; i < acp.length; i++) {
			if (emojiMap.containsKey(acp[i])) {
				TXEmoji emoji = emojiMap.get(acp[i]);
				if (emoji != null) {
					// Emits the stored key itself, so a code point keyed "0x263A" becomes
					// "[:0x263A:]".
					sb.append("[:" + emoji.getKey() + ":]");
				}
			} else {
				sb.append(Character.toChars(acp[i]));
			}
		}
		return sb.toString();
	}

	public String toPreviewText(String message) {
		if (message == null || message.length() <= 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		// The message is wrapped as "[:message:]" and mapped like encodeEmoji, except that an
		// indexed code point becomes "...". Key "0x263A" comes back as "[:0x263A:]" when none of
		// its characters is in the index.
		int[] codePoints = toCodePoints("[:" + message + ":]");
		for (int i = 0; i < codePoints.length; i++) {
			if (emojiMap.containsKey(codePoints[i])) {
				TXEmoji emoji = emojiMap.get(codePoints[i]);
				if (emoji != null) {
					builder.append("...");
				}
			} else {
				builder.append(Character.toChars(codePoints[i]));
			}
		}
		return builder.toString();
	}

	public List<TXEmoji> getEmojis() {
		// Returns the held list itself, so callers share it.
		return this.emojis;
	}

	public float getEmojiSize() {
		return emojiSize;
	}
}
