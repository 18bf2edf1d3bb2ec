/*
 * Opens the profile of the user in a tapped favorite row. The id and nickname come from the
 * TXComment tag that FavoriteListAdapter.getView sets on the nickname, not from the TXUser.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXComment;

class FavoriteUserClickListener implements View.OnClickListener {
	final FavoriteListAdapter adapter;

	FavoriteUserClickListener(FavoriteListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TXComment comment = (TXComment) v.getTag();

		Intent intent = new Intent();
		intent.putExtra("PERSONAL_USER_ID", comment.getUserId());
		intent.putExtra("PERSONAL_USER_NICKNAME", comment.getNickName());

		intent.setClass(adapter.context, TXUserProfileActivity.class);
		adapter.context.startActivity(intent);
	}

}
