/*
 * Closes the activity's date popup without saving, leaving selectedValue and the shown birthday as
 * they were.
 */
package com.cyvitec.library;

import android.view.View;

class DismissPickerClickListener implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	DismissPickerClickListener(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.datePopup.dismiss();
	}
}
