/*
 * Takes create and join results on the handler's thread, closes the loading dialog, then opens the
 * hotspot sessions screen when what is 1 or shows msg.obj as error text otherwise.
 */
package com.cyvitec.library.nearby;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class HotspotActivityHandler extends Handler
{
	final TXHotspotActivity activity;
	
	HotspotActivityHandler(TXHotspotActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		LoadingDialog.dismiss();
        if(msg.what==1)
        	activity.enterHotspotSessions();
        else
        {
        	String error = (String)msg.obj;
        	activity.showError(error);
        }
	};
}
