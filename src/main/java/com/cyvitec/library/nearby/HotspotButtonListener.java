/*
 * One click handler shared by the create and join buttons: it chooses the picker prompt that
 * matches the clicked button and opens the number picker anchored to that button.
 */
package com.cyvitec.library.nearby;

import android.view.View;
import android.widget.Button;

import com.app.resources.ResourceIds2;

class HotspotButtonListener implements View.OnClickListener
{
	final TXHotspotActivity activity;
	
	private final Button createButton;
	private final Button joinButton;
	
	HotspotButtonListener(TXHotspotActivity activity, Button createButton, Button joinButton)
	{
		this.activity = activity;
		this.createButton = createButton;
		this.joinButton = joinButton;
	}
	
	@Override
	public void onClick(View v) {
		// Stays 0 when the click comes from any view other than the two buttons, and is passed on
		// unchanged.
		int strRes = 0;
		if(v == createButton)
			strRes = ResourceIds2.number_picker_info1;
		else if(v == joinButton)
			strRes = ResourceIds2.number_picker_info2;
		
		activity.showNumberPicker(v, strRes);
	}
}
