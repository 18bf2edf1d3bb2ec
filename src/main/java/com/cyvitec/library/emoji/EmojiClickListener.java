/*
 * Receives keyboard taps: an emoji's preview text, or a delete press.
 */
package com.cyvitec.library.emoji;

public interface EmojiClickListener {

	public void onEmojiClick(String code);

	public void onDeleteClick();
}
