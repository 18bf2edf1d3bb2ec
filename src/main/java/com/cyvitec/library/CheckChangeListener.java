package com.cyvitec.library;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "advanced" check box of the find-password screen: checked shows the server field, unchecked
 * hides it together with the server history list.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final TXFindPassword activity;

	CheckChangeListener(TXFindPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			activity.serverInput.setVisibility(View.VISIBLE);
		} else {
			activity.serverInput.setVisibility(View.GONE);
			activity.ipLayout.setVisibility(View.GONE);
		}
	}
}
