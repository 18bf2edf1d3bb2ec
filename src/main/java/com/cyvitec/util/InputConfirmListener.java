package com.cyvitec.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cyvitec.listener.DialogCallback;

class InputConfirmListener implements View.OnClickListener {

	private final boolean dismissOnConfirm;
	private final Dialog dialog;
	private final DialogCallback callback;
	private final EditText input;
	private final Context context;

	InputConfirmListener(boolean dismissOnConfirm, Dialog dialog, DialogCallback callback, EditText input, Context context) {
		this.dismissOnConfirm = dismissOnConfirm;
		this.dialog = dialog;
		this.callback = callback;
		this.input = input;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed only when dismissOnConfirm is false.
		if (!dismissOnConfirm) {
			dialog.dismiss();
		}
		if (callback != null) {
			// input must not be null, because its text is read for the callback.
			callback.onDialogCancel(dialog, v, input.getText().toString());
		}
		// The keyboard is requested again after every click.
		AppUtils.delayShowKeyboard(context, input);
	}

}
