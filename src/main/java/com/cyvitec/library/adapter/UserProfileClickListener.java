/*
 * Opens TXUserProfileActivity for the author of a moment. The user id and nickname go in under the
 * PERSONAL_USER_ID and PERSONAL_USER_NICKNAME keys, and the launch uses the adapter's context.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXMoment;

class UserProfileClickListener implements View.OnClickListener {
	final MomentGroupAdapter adapter;
	private final TXMoment moment;

	UserProfileClickListener(MomentGroupAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("PERSONAL_USER_ID", moment.getUserId());
		intent.putExtra("PERSONAL_USER_NICKNAME", moment.getNickName());
		intent.setClass(adapter.context, TXUserProfileActivity.class);
		adapter.context.startActivity(intent);
	}
}
