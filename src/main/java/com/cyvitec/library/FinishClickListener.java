/*
 * Click handler that finishes the moment-creation activity on any click, with no confirmation.
 */
package com.cyvitec.library;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	FinishClickListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
