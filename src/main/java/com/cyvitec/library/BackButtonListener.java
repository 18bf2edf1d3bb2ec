/*
 * Click handler that closes the voice-call screen reached through the ConnectedStateListener that
 * installed it as the back button.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class BackButtonListener implements OnClickListener {

	final ConnectedStateListener parent;

	BackButtonListener(ConnectedStateListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View arg0) {
		parent.activity.finish();
	}

}
