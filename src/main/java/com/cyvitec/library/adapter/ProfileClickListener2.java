/*
 * Opens the profile screen of a moment's author when the nickname is clicked, passing the author's
 * user id and nickname as extras through the adapter's context.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXMoment;

class ProfileClickListener2 implements View.OnClickListener {

	final MomentListAdapter adapter;

	private final TXMoment moment;

	ProfileClickListener2(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {

		Intent intent2 = new Intent();
		intent2.putExtra("PERSONAL_USER_ID", moment.getUserId());
		intent2.putExtra("PERSONAL_USER_NICKNAME", moment.getNickName());
		intent2.setClass(adapter.context, TXUserProfileActivity.class);
		adapter.context.startActivity(intent2);

	}
}
