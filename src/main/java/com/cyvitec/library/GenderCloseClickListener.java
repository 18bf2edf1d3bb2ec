/*
 * Closes the gender screen on click by finishing the activity; nothing is saved here.
 */
package com.cyvitec.library;

import android.view.View;

class GenderCloseClickListener implements View.OnClickListener {
	final TXMeModifyGenderActivity activity;
	GenderCloseClickListener(TXMeModifyGenderActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();

	}

}
