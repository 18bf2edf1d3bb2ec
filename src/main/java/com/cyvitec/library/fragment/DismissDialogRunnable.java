/*
 * Dismisses the given dialog when run; ExpandCollapseClickListener posts it delayed so the dialog
 * closes after its fade animation.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {

	final ExpandCollapseClickListener parent;
	private final Dialog dialog;

	DismissDialogRunnable( ExpandCollapseClickListener parent, Dialog dialog ) {
		this.parent = parent;
		this.dialog = dialog; 
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
