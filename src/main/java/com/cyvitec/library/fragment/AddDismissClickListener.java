package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the add dialog after calling joinSchoolAsync on the fragment.
 */
class AddDismissClickListener implements View.OnClickListener {
	final AddFragment fragment;
	private final Dialog dialog;

	AddDismissClickListener( AddFragment fragment, Dialog dialog ) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		fragment.joinSchoolAsync();
		dialog.dismiss();
	}
}
