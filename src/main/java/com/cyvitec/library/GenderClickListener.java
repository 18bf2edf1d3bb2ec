/*
 * Maps the three gender buttons to the values 0, 1 and 2, updating both the shown selection and
 * activity.gender. A click on any other view changes nothing.
 */
package com.cyvitec.library;

import android.view.View;

class GenderClickListener implements View.OnClickListener {
	final TXMeModifyGenderActivity activity;
	GenderClickListener(TXMeModifyGenderActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		if (v == this.activity.maleButton) {
			this.activity.updateGenderSelection(0);
			this.activity.gender = 0;
		} else if (v == this.activity.femaleButton) {
			this.activity.updateGenderSelection(1);
			this.activity.gender = 1;
		} else if (v == this.activity.unknownButton) {
			this.activity.updateGenderSelection(2);
			this.activity.gender = 2;
		}
	}

}
