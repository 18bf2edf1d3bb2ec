/*
 * Click listener for a button on a text input dialog. It closes the dialog unless stayAfterClick
 * is set, passes the current input text to the callback's onDialogConfirm, then calls
 * AppUtils.delayShowKeyboard on the input.
 */
package com.cyvitec.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cyvitec.listener.DialogCallback;

class InputCancelListener implements View.OnClickListener {

	private final boolean stayAfterClick;
	private final Dialog dialog;
	private final DialogCallback callback;
	private final EditText input;
	private final Context context;

	InputCancelListener(boolean stayAfterClick, Dialog dialog, DialogCallback callback, EditText input, Context context) {
		this.stayAfterClick = stayAfterClick;
		this.dialog = dialog;
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed only when stayAfterClick is false.
		if (!stayAfterClick) {
			dialog.dismiss();
		}
		if (callback != null) {
			// input must be non-null whenever a callback is given, since its text is read here.
			callback.onDialogConfirm(dialog, v, input.getText().toString());
		}
		// Runs whether or not the dialog was dismissed and whether or not a callback exists.
		AppUtils.delayShowKeyboard(context, input);
	}

}
