/*
 * Finishes the user info screen on click, returning to whatever screen lies beneath it.
 */
package com.cyvitec.library;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	FinishClickListener3(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
