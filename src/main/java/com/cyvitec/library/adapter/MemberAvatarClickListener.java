/*
 * When a member's avatar is clicked, opens the image previewer activity for that member, starting
 * it through the owning adapter's context.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;

/**
 *	成员列表中头像点击listener
 */
class MemberAvatarClickListener implements View.OnClickListener {
	private final TXUser user;
	final GroupMemberListAdapter adapter;

	MemberAvatarClickListener(GroupMemberListAdapter adapter, TXUser user) {
		this.adapter=adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		ArrayList<String> imageNames = new ArrayList<String>();
		// The previewer gets a one-element list under the key imagesID, holding the avatar id
		// rather than the thumbnail id shown in the row.
		imageNames.add(user.getAvatarId());
		intent.putStringArrayListExtra("imagesID", imageNames);
		intent.setClass(this.adapter.context,
				TXImagesPreviewerActivity.class);
		this.adapter.context.startActivity(intent);
	}
}
