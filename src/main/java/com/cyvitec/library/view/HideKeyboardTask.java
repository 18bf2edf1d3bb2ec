/*
 * Timer task that hides the soft keyboard for the window of the given view. It is scheduled by
 * hideKeyboardDelayed.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask {
	final CommentInputBox inputBox;
	private final View view;

	HideKeyboardTask(CommentInputBox inputBox,View view) {
		this.inputBox = inputBox;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skips the hide call when the input method manager is not active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}
}
