/*
 * Click handler that opens the notice screen. Unlike the other listeners here, it starts the
 * screen through the fragment's host activity rather than the fragment itself.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXNoticeActivity;

class NoticeClickListener implements View.OnClickListener{
	final TXMomentFragment momentFragment;
	NoticeClickListener(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(momentFragment.getActivity(), TXNoticeActivity.class);
		momentFragment.getActivity().startActivity(intent);
	}
}
