/*
 * Exit button handler on the hotspot info screen: it asks for confirmation and passes the answer
 * to ExitCancelListener or ExitConfirmListener, which both reach the activity through this
 * object's field.
 */
package com.cyvitec.library.nearby;

import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;

class ExitHotspotListener implements View.OnClickListener
{
	final TXHotspotInfoActivity activity;
	
	ExitHotspotListener(TXHotspotInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.showConfirmDialog(activity, null, activity.getResources().getString(ResourceIds2.eixt_hotspot_info),
    			activity.getResources().getString(ResourceIds2.cancel),
    			activity.getResources().getString(ResourceIds2.confirm),
    			new ExitCancelListener(this), new ExitConfirmListener(this));
	}
}
