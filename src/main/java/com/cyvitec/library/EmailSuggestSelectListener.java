/*
 * Handles a pick from the server suggestion popup by copying the chosen text into the server
 * input, hiding the popup and putting the caret at the end.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.StringCallback;

class EmailSuggestSelectListener implements StringCallback {

	final EmailSuggestRunnable runnable;

	EmailSuggestSelectListener(EmailSuggestRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onValue(String value) {
		runnable.touchListener.activity.serverInput.setText(value);
		runnable.touchListener.activity.ipLayout.setVisibility(View.GONE);
		runnable.touchListener.activity.serverInput.requestFocus();
		// A selection index of value.length() puts the caret after the last character, so a
		// 10-character entry gives index 10.
		runnable.touchListener.activity.serverInput.setSelection(value.length());
	}

}
