/*
 * Opens a follower's profile when the nickname is tapped. It reads the TXUser tag set in
 * FollowerListAdapter.getView and passes that user's id and nickname as extras.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXUser;

class FollowerUserClickListener implements View.OnClickListener {
	final FollowerListAdapter adapter;
	FollowerUserClickListener(FollowerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TXUser user = (TXUser) v.getTag();

		Intent intent = new Intent();
		intent.putExtra("PERSONAL_USER_ID", user.getId());
		intent.putExtra("PERSONAL_USER_NICKNAME", user.getNickName());

		intent.setClass(adapter.context, TXUserProfileActivity.class);
		adapter.context.startActivity(intent);
	}

}
