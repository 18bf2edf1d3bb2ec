/*
 * Long-pressing the code view shows the code popup.
 */
package com.cyvitec.library;

import android.view.View;

class InviteCodeLongClickListener implements View.OnLongClickListener {
	final TXSchoolInviteCodeActivity activity;

	InviteCodeLongClickListener(TXSchoolInviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		this.activity.showCodePopup();

		// Returning false leaves the long click unconsumed, so other handling of the event can
		// still run.
		return false;
	}
}
