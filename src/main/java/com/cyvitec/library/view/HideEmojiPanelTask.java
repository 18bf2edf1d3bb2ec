/*
 * Shows the soft keyboard again; toggleEmojiPanel posts it after closing the emoji panel.
 */
package com.cyvitec.library.view;

class HideEmojiPanelTask implements Runnable {
	final CommentInputBox inputBox;
	HideEmojiPanelTask(CommentInputBox inputBox){
		this.inputBox =inputBox;
	}
	@Override
	public void run() {
		inputBox.setSoftInputHidden(false);
	}
}
