/*
 * Cleans up when the input dialog closes: it hides the keyboard, tells the callback and drops
 * focus from the field.
 */
package com.cyvitec.library.view;

import android.content.DialogInterface;

class InputDismissListener implements DialogInterface.OnDismissListener {
	final CommentInputBox inputBox;
	InputDismissListener(CommentInputBox inputBox){
		this.inputBox = inputBox;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The field is passed so its window token is used for the hide.
		inputBox.hideKeyboardDelayed(inputBox.inputEditText);
		if(inputBox.callback != null){
			inputBox.callback.onDismiss();
		}
		inputBox.inputEditText.clearFocus();
	}
}
