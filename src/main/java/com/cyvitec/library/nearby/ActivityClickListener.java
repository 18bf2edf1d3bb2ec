/*
 * Click listener that ignores which view was clicked and always calls the activity's exitNearby.
 */
package com.cyvitec.library.nearby;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

	final TXNearbyActivity activity;

	ActivityClickListener(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitNearby();
	}
}
