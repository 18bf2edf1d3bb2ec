/*
 * Closes the about screen on click by finishing the activity.
 */
package com.cyvitec.library;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final TXMeAboutActivity activity;
	CloseClickListener2(TXMeAboutActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();

	}

}
