/*
 * Title-bar back button of the hotspot screen; finishing the activity returns to the previous
 * screen.
 */
package com.cyvitec.library.nearby;

import android.view.View;

class HotspotBackListener implements View.OnClickListener
{
	final TXHotspotActivity activity;
	
	HotspotBackListener(TXHotspotActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
