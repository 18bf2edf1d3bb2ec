/*
 * Open button handler that asks the preview page to open its file from the path bound to that
 * button.
 */
package com.cyvitec.library.viewer;

import android.view.View;

class OpenClickListener implements View.OnClickListener
{
	final FilePreviewPage page;

	OpenClickListener(FilePreviewPage page)
	{
		this.page = page;
	}

	public void onClick(View view)
	{
		page.openFile();
	}
}
