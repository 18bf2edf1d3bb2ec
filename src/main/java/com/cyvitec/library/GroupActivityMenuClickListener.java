/*
 * Click handler that shows the detail screen's popup menu anchored to the tapped view.
 */
package com.cyvitec.library;

import android.view.View;

class GroupActivityMenuClickListener implements View.OnClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityMenuClickListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.showAnchoredTo(v, false);
	}

}
