/*
 * Edits the input field for the emoji keyboard. An emoji is inserted at the cursor. Delete removes
 * a whole "[:...:]" token when the cursor sits just after ":]", and one character otherwise.
 */
package com.cyvitec.library.view;

import com.cyvitec.library.emoji.EmojiClickListener;

class EmojiInsertListener implements EmojiClickListener {
	final CommentInputBox inputBox;
	EmojiInsertListener(CommentInputBox inputBox){
		this.inputBox = inputBox;
	}
	@Override
	public void onEmojiClick(String emoji) {
		if (emoji == null) {
			return;
		}
		int index = inputBox.inputEditText.getSelectionStart();
		String text = inputBox.inputEditText.getText().toString();
		String pre = text.substring(0, index);
		String last = text.substring(index);
		// Example: text "hi" with the cursor at 1 and emoji "[:x:]" becomes "h[:x:]i", with the
		// cursor at 6.
		inputBox.inputEditText.setText(pre + emoji + last);
		inputBox.inputEditText.setSelection(index + emoji.length());
	}

	@Override
	public void onDeleteClick() {
		int index = inputBox.inputEditText.getSelectionStart();
		String text = inputBox.inputEditText.getText().toString();

		if (index > 0) {
			// This is everything from two characters before the cursor, so startsWith checks
			// exactly the two characters before it.
			String last = index > 1 ? text.substring(index - 2) : "";
			int lastPre = -1;
			// Example: "ab[:x:]" with the cursor at 7 finds "[:" at 2 and deletes 2 to 7, leaving
			// "ab".
			if (last.startsWith(":]")) {
				lastPre = text.lastIndexOf("[:", text.length()
						- last.length());
			}
			// 只有找到表情开头 "[:" 时才整体删除表情
			if (lastPre >= 0) {
				inputBox.inputEditText.getText().delete(lastPre, index);
			} else {
				inputBox.inputEditText.getText().delete(index - 1, index);
			}
		}
	}
}
