/*
 * Opens the image previewer with one image, the full avatar of a group's first photo, rather than
 * the thumbnail shown in the row. GroupListAdapter attaches this listener only when the detail has
 * at least one photo.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;

import java.util.ArrayList;

class GroupPhotoClickListener implements View.OnClickListener {
	
	final GroupListAdapter adapter;
	
	private final TXDetail detail;

	GroupPhotoClickListener(final GroupListAdapter adapter, final TXDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}
	
	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent();
		
		ArrayList<String> photoList = new ArrayList<String>();
		
		photoList.add(((TXDetailPhoto) this.detail.getPhotos().get(0)).getAvatarId());
		
		intent.putStringArrayListExtra("imagesID", photoList);
		
		intent.setClass(this.adapter.activity, TXImagesPreviewerActivity.class);
		
		this.adapter.activity.startActivity(intent);
	}
}
