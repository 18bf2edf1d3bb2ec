/*
 * When the pull control reports it is hidden, starts TXHotspotActivity from the fragment and
 * applies a fade transition.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;

import com.cyvitec.library.nearby.TXHotspotActivity;
import com.cyvitec.library.view.PullControlCallback;

class OpenHotspotListener implements PullControlCallback {
	final TXTongXiaoFragment fragment;

	OpenHotspotListener(TXTongXiaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHidden() {
		Intent startHotspotActivity = new Intent();

		startHotspotActivity.setClass(this.fragment.getHostActivity(),
				TXHotspotActivity.class);

		this.fragment.startActivity(startHotspotActivity);
		// overridePendingTransition has to follow startActivity so that the fade animations apply
		// to this switch.
		this.fragment.getHostActivity().overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
