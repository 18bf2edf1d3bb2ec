package com.cyvitec.library;

import com.cyvitec.library.emoji.EmojiClickListener;

class EmojiInputListener2 implements EmojiClickListener {
    final TXGroupsChatRoomActivity activity;

    EmojiInputListener2(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onDeleteClick() {
        int index = this.activity.msgInput.getSelectionStart();
        String curTxt = this.activity.msgInput.getText().toString();
        // substring(index - 2) needs two characters before the cursor. With the cursor at 1 only
        // the one character before it is deleted, and at 0 nothing.
        if (index > 0) {
            String right = index > 1 ? curTxt.substring(index - 2) : "";
            // emoji codes are written between "[:" and ":]" and are deleted as a whole
            if (right.startsWith(":]")) {
                // Searches backwards from index - 2. Example: "hi[:ab:]" with the cursor at 8
                // finds "[:" at 2, deletes 2..8 and leaves "hi".
                int emojiIndex = curTxt.lastIndexOf("[:", curTxt.length() - right.length());
                if (emojiIndex >= 0) {
                    this.activity.msgInput.getText().delete(emojiIndex, index);
                    return;
                }
            }
            // Without a closing ":]" or a matching "[:", one character is removed.
            this.activity.msgInput.getText().delete(index - 1, index);
        }
    }

    @Override
    public void onEmojiClick(String faceString) {
        if (faceString != null) {
            int index = this.activity.msgInput.getSelectionStart();
            String curTxt = this.activity.msgInput.getText().toString();
            String left = curTxt.substring(0, index);
            String right = curTxt.substring(index);
            // The whole text is rebuilt with the code inserted at the cursor, and the cursor is
            // moved past it.
            this.activity.msgInput.setText(String.valueOf(left) + faceString + right);
            this.activity.msgInput.setSelection(index + faceString.length());
        }
    }
}
