package com.cyvitec.library;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The "advanced" check box of the find-password screen: checked shows the server field, unchecked
 * hides it together with the server history list.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final TXFindPassword password;

	CheckChangeListener(TXFindPassword password) {
		this.password = password;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			password.serverInput.setVisibility(View.VISIBLE);
		} else {
			password.serverInput.setVisibility(View.GONE);
			password.ipLayout.setVisibility(View.GONE);
		}
	}
}
