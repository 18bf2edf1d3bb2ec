/*
 * Loads more files when the clicked view is the screen's load-more view. Clicks from any other
 * view are ignored.
 */
package com.cyvitec.library;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
	
	final TXGroupFileSpaceActivity activity;
	
	RefreshClickListener(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		if (view == this.activity.loadMoreView) {
			
			this.activity.loadFiles();
		}
	}
	
}
