/*
 * Colours the send button by whether the field is empty: light gray when empty, light blue
 * otherwise. Only afterTextChanged acts.
 */
package com.cyvitec.library.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.resources.ColorResources;
import com.cyvitec.util.AppUtils;

class InputTextWatcher implements TextWatcher {
	final CommentInputBox inputBox;
	InputTextWatcher(CommentInputBox inputBox){
		this.inputBox = inputBox;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself rather than s; both hold the same text after a change.
		if (AppUtils.isEmpty(inputBox.inputEditText.getText().toString())) {
			inputBox.sendButton.setBackgroundColor(inputBox.context.getResources().getColor(ColorResources.lightgray));
		} else {
			inputBox.sendButton.setBackgroundColor(inputBox.context.getResources().getColor(ColorResources.lightblue));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
