/*
 * On click, forwards the clicked view to the moment view's listener when one is set, then clears
 * the drawable of its newMomentFlag image whether or not a listener exists.
 */
package com.cyvitec.library.view;

import android.view.View;

class MomentViewClickListener implements View.OnClickListener{
	
	final TXMomentView momentView;

	MomentViewClickListener(TXMomentView momentView){
		this.momentView = momentView;
	}

	@Override
	public void onClick(View v) {
		if(momentView.listener != null){
			momentView.listener.onViewClicked(v);
		}
		momentView.newMomentFlag.setImageDrawable(null);
	}

}
