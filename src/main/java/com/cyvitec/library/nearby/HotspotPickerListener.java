/*
 * Receives the number picker's result and, unless it was canceled, creates or joins a room named
 * by the picked value.
 */
package com.cyvitec.library.nearby;

import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.library.view.wheel.OnPickerResultListener;

class HotspotPickerListener implements OnPickerResultListener
{
	final TXHotspotActivity activity;
	
	private final View anchorView;
	
	HotspotPickerListener(TXHotspotActivity activity, View anchorView)
	{
		this.activity = activity;
		this.anchorView = anchorView;
	}
	
	@Override
	public void onResult(Boolean canceled, String result) {
		if(!canceled)
		{
			// The anchor is the button that opened the picker, so its id chooses between creating
			// and joining; any other id does nothing.
			if(anchorView.getId()==ResourceIds.createbutton)
				activity.createRoom(result);
			else if(anchorView.getId()==ResourceIds.joinbutton)
				activity.joinRoom(result);
		}
	}
}
