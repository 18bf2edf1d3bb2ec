/*
 * Opens the emoji panel and shows the keyboard icon on the emoji button. toggleEmojiPanel posts
 * it.
 */
package com.cyvitec.library.view;

import android.view.View;

import com.app.resources.DrawableIds;

class ShowEmojiPanelTask implements Runnable {
	final CommentInputBox inputBox;
	ShowEmojiPanelTask(CommentInputBox inputBox){
		this.inputBox = inputBox;
	}
	@Override
	public void run() {
		inputBox.emojiLayoutBox.setVisibility(View.VISIBLE);
		inputBox.emojiLayout.setVisibility(View.VISIBLE);

		// The icon now offers a switch back to the keyboard; the panel close path restores the
		// sticker icon.
		inputBox.emojiButton.setBackgroundResource(DrawableIds.keyboard_open_btn_selector);
	}
}
