/*
 * Emoji keyboard callbacks for the moment text box. Delete removes a whole "[:...:]" token when
 * the cursor sits just after ":]" and otherwise one character. Insert splices the emoji text in at
 * the cursor.
 */
package com.cyvitec.library;

import com.cyvitec.library.emoji.EmojiClickListener;

class EmojiInputListener implements EmojiClickListener {
	
	final TXCreateMomentActivity activity;
	
	EmojiInputListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDeleteClick() {
		int position = activity.momentEditText.getSelectionStart();
		String content = activity.momentEditText.getText().toString();
		
		// With the cursor at 1 only the one character before it is deleted, and at 0 nothing.
		if (position > 0) {
			// tmp is everything from two characters before the cursor onward, so startsWith(":]")
			// tests the two characters just before the cursor.
			String tmp = position > 1 ? content.substring(position - 2) : "";
			if (tmp.startsWith(":]")) {
				// Searching back from position-2 finds the token's opening. For "ab[:x:]" with the
				// cursor at 7, tmp is ":]", start is 2, and delete(2,7) removes "[:x:]".
				int start = content.lastIndexOf("[:", content.length() - tmp.length());
				if (start == -1) {
					start = position - 1;
				}
				activity.momentEditText.getText().delete(start, position);
			} else {
				activity.momentEditText.getText().delete(position - 1, position);
			}
		}
	}
	
	@Override
	public void onEmojiClick(String emoji) {
		if (emoji != null) {
			int position = activity.momentEditText.getSelectionStart();
			
			String content = activity.momentEditText.getText().toString();
			// setText replaces the whole text, so the cursor is placed explicitly after the
			// inserted emoji.
			String tmp1 = content.substring(0, position);
			String tmp2 = content.substring(position);
			String newContent = tmp1 + emoji + tmp2;
			activity.momentEditText.setText(newContent);
			activity.momentEditText.setSelection(position + emoji.length());
		}
	}

}
