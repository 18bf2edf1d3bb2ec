package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

/**
 * Opens TXFileInfoActivity for the file attached to the activity's note. The file goes in the
 * "file" extra, and the activity is started from the clicked view's context.
 */
class SaveImageClickListener implements View.OnClickListener
{
	final TXImagesPreviewerActivity activity;

	SaveImageClickListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("file", this.activity.note.file);
		intent.setClass(view.getContext(), TXFileInfoActivity.class);
		view.getContext().startActivity(intent);
	}
}
