package com.cyvitec.library;

import android.view.View;

/**
 * Passes getChangeResult()'s value as the result code, then closes.
 */
class RelatedConfirmClickListener implements View.OnClickListener {
	
	final TXGroupRelatedActivity activity;

	RelatedConfirmClickListener(final TXGroupRelatedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		this.activity.setResult(this.activity.getChangeResult());
		this.activity.finish();	
	}
}
