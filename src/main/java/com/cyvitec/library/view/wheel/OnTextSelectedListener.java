package com.cyvitec.library.view.wheel;

/**
 * Callback that receives the selected text as a string.
 */
public interface OnTextSelectedListener {
	void onSelected(String text);
}
