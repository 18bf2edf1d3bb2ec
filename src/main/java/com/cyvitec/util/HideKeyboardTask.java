/*
 * Runnable that hides the soft keyboard attached to the input's window; with a null input it does
 * nothing.
 */
package com.cyvitec.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardTask implements Runnable {

	private final Context context;
	private final EditText input;

	HideKeyboardTask(Context context, EditText input) {
		this.context = context;
		this.input = input;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			// Flag 0 sets none of the HIDE_ restrictions, so a forced keyboard is hidden too.
			imm.hideSoftInputFromWindow(input.getApplicationWindowToken(), 0);
		}
	}

}
