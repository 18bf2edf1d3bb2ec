/*
 * Returns to the main screen with the extra back_to_start set to true, then finishes this message
 * screen so it is not left behind on the back stack.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class BackToMainClickListener implements View.OnClickListener {
	final TXMessageActivity activity;

	BackToMainClickListener(TXMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("back_to_start", true);
		intent.setClass(activity, TXMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
