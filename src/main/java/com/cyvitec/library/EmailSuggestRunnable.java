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
		// Nothing is shown when there are no saved entries.
		if (touchListener.password.serverList.size() != 0) {
			touchListener.password.ipLayout.setVisibility(View.VISIBLE);
			// The popup is built and attached only once. Later runs only make the layout visible
			// again.
			if (touchListener.password.fieldsView == null) {
				touchListener.password.fieldsView = new TitleIpPopupLayout(touchListener.password,
						touchListener.password.serverList);
				touchListener.password.fieldsView.setListener(new EmailSuggestSelectListener(this));
				touchListener.password.ipLayout.addView(touchListener.password.fieldsView);
			}
		}
	}

}
