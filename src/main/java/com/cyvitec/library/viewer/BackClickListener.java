/*
 * Closes the preview page's screen on tap; the page's context must be an Activity or the cast
 * fails.
 */
package com.cyvitec.library.viewer;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FilePreviewPage page;
	BackClickListener(FilePreviewPage page) {
		this.page = page;
	}

	public void onClick(View view) {
		((Activity)page.context).finish();
	}
}
