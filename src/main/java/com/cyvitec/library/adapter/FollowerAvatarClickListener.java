/*
 * Shows the tapped follower's avatar in the image previewer. The TXUser comes from the avatar
 * view's tag, set in FollowerListAdapter.getView.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;

class FollowerAvatarClickListener implements View.OnClickListener {
	final FollowerListAdapter adapter;
	FollowerAvatarClickListener(FollowerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				TXImagesPreviewerActivity.class);

		ArrayList<String> list = new ArrayList<String>(); // 이미지의 리스트를 전달하여 보여준다.
		// Sends the full avatar id as the only image, although the row shows the thumbnail.
		list.add(((TXUser) v.getTag()).getAvatarId());
		intent.putStringArrayListExtra("imagesID", list);

		v.getContext().startActivity(intent);
	}
}
