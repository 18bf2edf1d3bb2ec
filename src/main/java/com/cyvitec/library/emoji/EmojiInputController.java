package com.cyvitec.library.emoji;

import android.content.Context;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Keeps an EditText to typed characters and emoji codes from the emoji keyboard: an insertion of
 * two or more characters that is not one "[:...:]" code is undone (EmojiTextWatcher).
 */
public class EmojiInputController {
	final Context context;
	final EditText editText;
	final Pattern emojiPattern = Pattern.compile("\\[:(.*?):\\]", Pattern.CASE_INSENSITIVE);
	/** true while the watcher itself restores the text */
	boolean ignoreChange = false;
	int selectionStart;
	String previousText = "";

	public EmojiInputController(Context context, EditText editText) {
		this.context = context;
		this.editText = editText;
		editText.addTextChangedListener(new EmojiTextWatcher(this));
	}
}
