/*
 * Opens the image previewer on the sender's avatar of one moment when the bound view is tapped.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXMoment;

import java.util.ArrayList;

/** 查看发送人头像*/
class AvatarClickListener3 implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXMoment moment;

	AvatarClickListener3(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	/**
	 * Wraps the single avatar id in a one-element list under the "imagesID" extra and starts
	 * TXImagesPreviewerActivity from the adapter's context.
	 */
	public void onClick(View view) {
		Intent intent = new Intent();
		ArrayList<String> imageIds = new ArrayList<String>();
		imageIds.add(moment.getAvatarId());
		intent.putStringArrayListExtra("imagesID", imageIds);
		intent.setClass(adapter.context, TXImagesPreviewerActivity.class);
		adapter.context.startActivity(intent);
	}
}
