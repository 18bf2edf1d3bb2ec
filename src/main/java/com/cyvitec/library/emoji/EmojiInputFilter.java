/*
 * Rewrites text typed or pasted into a TXEmojiEditText. EmojiManager turns emoji code points into
 * "[:key:]" tokens, the result is passed to EmojiUtils.replaceEmojis, and that span replaces the
 * inserted source; dest is only logged.
 */
package com.cyvitec.library.emoji;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

import com.cyvitec.common.LogUtil;

class EmojiInputFilter implements InputFilter {
	final TXEmojiEditText editText;

	EmojiInputFilter(TXEmojiEditText editText) {
		this.editText = editText;

	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String encodedText = EmojiManager.getInstance().encodeEmoji(
				source.toString());
		SpannableString span = new SpannableString(encodedText);
		EmojiUtils.replaceEmojis(editText.getContext(), span);
		LogUtil.debug("test", "dest : " + dest);
		return span;
	}
}
