/*
 * Delayed task, posted by the find-password touch listener, that shows the server suggestion area
 * and builds its popup layout the first time it runs.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.TitleIpPopupLayout;

class EmailSuggestRunnable implements Runnable {

	final FindPasswordTouchListener touchListener;

	EmailSuggestRunnable(FindPasswordTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		// Nothing is shown when the server list is empty.
		if (touchListener.activity.serverList.size() != 0) {
			touchListener.activity.ipLayout.setVisibility(View.VISIBLE);
			// The popup is created and attached only once, so later runs just make the existing
			// container visible again.
			if (touchListener.activity.fieldsView == null) {
				touchListener.activity.fieldsView = new TitleIpPopupLayout(touchListener.activity,
						touchListener.activity.serverList);
				touchListener.activity.fieldsView.setListener(new EmailSuggestSelectListener(this));
				touchListener.activity.ipLayout.addView(touchListener.activity.fieldsView);
			}
		}
	}

}
