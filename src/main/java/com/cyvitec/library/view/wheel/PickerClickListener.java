/*
 * Dismisses and clears the picker's dialog on a click, then tells the result listener, if one is
 * set.
 */
package com.cyvitec.library.view.wheel;

import android.view.View;

import com.app.resources.ResourceIds;

class PickerClickListener implements android.view.View.OnClickListener
{
    final TXNumberPicker picker;

    PickerClickListener(TXNumberPicker picker)
    {
        super();
        this.picker = picker;
    }

	@Override
	public void onClick(View v) {
		picker.dialog.dismiss();
		picker.dialog = null;
		if( picker.resultListener != null ) {
			// Only the view with the cancel_button id counts as a cancel; any other view reports a
			// confirmed value.
			picker.resultListener.onResult(v.getId() == ResourceIds.cancel_button,picker.getValue());
		}
	}
}
