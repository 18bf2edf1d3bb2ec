/*
 * Click handler that passes its fixed text to the owning TitleIpPopupLayout's listener through
 * onValue, and does nothing while no listener is set.
 */
package com.cyvitec.library.view;

import android.view.View;

class TextLinkClickListener implements View.OnClickListener {

	private final String text;

	TextLinkClickListener(TitleIpPopupLayout titleIpPopupLayout, String text) {
		this.owner = titleIpPopupLayout;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onValue(text);
		}
	}

	final TitleIpPopupLayout owner;
}
