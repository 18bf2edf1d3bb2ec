/*
 * Cancel action of the image options dialog: it dismisses the dialog it was given and leaves the
 * activity untouched.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class OptionCancelClickListener implements View.OnClickListener
{
	final TXImagesPreviewerActivity activity;
	private final Dialog dialog;

	OptionCancelClickListener(TXImagesPreviewerActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
