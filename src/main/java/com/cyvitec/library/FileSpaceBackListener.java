/*
 * Closes the file space screen when the back control is clicked.
 */
package com.cyvitec.library;

import android.view.View;

class FileSpaceBackListener implements View.OnClickListener {

	final TXGroupFileSpaceActivity activity;
	
	FileSpaceBackListener(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		this.activity.finish();				
	}
}
