/*
 * Keeps the confirm button in step with the selection count. It is enabled with white text when at
 * least one user is selected, and disabled and grey at zero.
 */
package com.cyvitec.library;

import com.app.resources.ColorResources;
import com.cyvitec.library.adapter.SelectionCountListener;

class SelectionButtonUpdater implements SelectionCountListener {
	final TXListUserSearchResultActivity activity;
	SelectionButtonUpdater(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSelectionChanged(int selCount) {
		if (selCount > 0) {
			this.activity.rightButton.setEnabled(true);
			this.activity.rightButton.setTextColor(this.activity.getResources().getColor(
					ColorResources.white));
		} else {
			this.activity.rightButton.setEnabled(false);
			this.activity.rightButton.setTextColor(this.activity.getResources().getColor(
					ColorResources.grey));
		}

	}

}
