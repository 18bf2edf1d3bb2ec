package com.cyvitec.library;

import android.view.View;

/**
 * Hands the click straight to the activity's showDiscardDialog.
 */
class ShowPanelClickListener implements View.OnClickListener {

	final TXCreateMomentActivity activity;

	ShowPanelClickListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDiscardDialog();
	}

}
