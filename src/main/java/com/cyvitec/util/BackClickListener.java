/*
 * Back button handler installed by ChannelSelector.initView; a click closes the selector dialog if
 * one is open.
 */
package com.cyvitec.util;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ChannelSelector owner;

	BackClickListener(ChannelSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}

}
