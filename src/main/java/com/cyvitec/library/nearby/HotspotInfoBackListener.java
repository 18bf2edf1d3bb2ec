/*
 * Back button of the hotspot info screen; it only finishes the activity and does not leave the
 * hotspot.
 */
package com.cyvitec.library.nearby;

import android.view.View;

class HotspotInfoBackListener implements View.OnClickListener
{
	final TXHotspotInfoActivity activity;
	
	HotspotInfoBackListener(TXHotspotInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
