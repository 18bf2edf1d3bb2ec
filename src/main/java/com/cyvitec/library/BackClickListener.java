package com.cyvitec.library;

import android.view.View;

/**
 * The back button of the file info screen closes it.
 */
class BackClickListener implements View.OnClickListener {

	final TXFileInfoActivity activity;

	BackClickListener(TXFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
