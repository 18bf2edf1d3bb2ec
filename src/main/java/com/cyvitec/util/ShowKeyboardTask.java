/*
 * Runnable that forces the soft keyboard up for the given input field.
 */
package com.cyvitec.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {

	private final Context context;
	private final EditText input;

	ShowKeyboardTask(Context context, EditText input) {
		this.context = context;
		this.input = input;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
		// HideKeyboardTask.
		imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
	}

}
