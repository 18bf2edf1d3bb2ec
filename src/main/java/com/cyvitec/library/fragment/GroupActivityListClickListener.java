/*
 * Click callback that launches TXGroupActivityListActivity from the moment fragment. The intent
 * always carries intent_type set to 0, and the activity is started through the fragment rather
 * than its host activity.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXGroupActivityListActivity;
import com.cyvitec.library.view.OnViewClickListener;

class GroupActivityListClickListener implements OnViewClickListener{
	final TXMomentFragment momentFragment;
	GroupActivityListClickListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}

	@Override
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		intent.setClass(momentFragment.getActivity(), TXGroupActivityListActivity.class);
		intent.putExtra("intent_type", 0);
		momentFragment.startActivity(intent);
	}
}
