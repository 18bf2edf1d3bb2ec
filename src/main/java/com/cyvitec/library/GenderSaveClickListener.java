package com.cyvitec.library;

import android.view.View;

/**
 * Save button; the activity's saveGender does the submitting.
 */
class GenderSaveClickListener implements View.OnClickListener {
	final TXMeModifyGenderActivity activity;
	GenderSaveClickListener(TXMeModifyGenderActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.saveGender();

	}

}
