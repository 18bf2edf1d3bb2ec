/*
 * Hides the soft keyboard for the view that has focus in the owner's Activity, whose context it
 * casts to Activity; it does nothing when no view has focus. PayDialogListener posts it after a
 * confirm.
 */
package com.cyvitec.library.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideRunnable implements Runnable
{

	final PayDialogListener owner;

	KeyboardHideRunnable(PayDialogListener payDialogListener)
	{
		owner = payDialogListener;
	}

	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager) owner.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (((Activity) owner.owner.context).getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(((Activity) owner.owner.context).getCurrentFocus().getWindowToken(), 0);
		}
	}
}
