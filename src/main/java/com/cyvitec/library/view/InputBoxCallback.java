/*
 * Lets the opener of a CommentInputBox hear when it closes and when a comment passes the send
 * checks.
 */
package com.cyvitec.library.view;

public interface InputBoxCallback {
	public void onDismiss();
	public void onSend();
}
