/*
 * Text field that installs an EmojiInputFilter from every constructor, so inserted text passes
 * through it.
 */
package com.cyvitec.library.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class TXEmojiEditText extends EditText {

	private InputFilter filter;

	public TXEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		installFilter();
	}

	public TXEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		installFilter();
	}

	public TXEmojiEditText(Context context) {
		super(context);
		installFilter();
	}

	private void installFilter() {
		filter = new EmojiInputFilter(this);
		// setFilters replaces the whole filter array, so any filter set earlier, such as a length
		// limit from layout attributes, is dropped.
		setFilters(new InputFilter[] { filter });
	}

}
