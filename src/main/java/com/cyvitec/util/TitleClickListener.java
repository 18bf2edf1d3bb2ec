/*
 * Title click handler installed by ChannelSelector.initView; like the back button, a click closes
 * the open selector dialog.
 */
package com.cyvitec.util;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

	final ChannelSelector owner;

	TitleClickListener(ChannelSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismissDialog();
	}

}
