/*
 * Click handler that asks the owning moment fragment to show its school picker popup.
 */
package com.cyvitec.library.fragment;

import android.view.View;

class ButtonClickListener implements View.OnClickListener{

	final TXMomentFragment momentFragment;
	ButtonClickListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	@Override
	public void onClick(View view) {
		momentFragment.showSchoolPopup();
	}

}
