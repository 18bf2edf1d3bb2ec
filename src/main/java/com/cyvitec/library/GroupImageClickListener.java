/*
 * Opens the image previewer for a tapped group photo. It passes every photo id that is not equal
 * to default, along with the tapped photo's index in that filtered list.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.view.OnItemPickListener;

import java.util.ArrayList;

class GroupImageClickListener implements OnItemPickListener {
	final TXSocialGroupDetailActivity activity;
	
	GroupImageClickListener(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemPicked(AdapterView<?> parent, View v, int position, long row) {
		//预览群组图片
		
		ArrayList<String> urls = new ArrayList<String>();
		// Entries equal to "default" are left out of the preview list. imageIndex is position
		// counted among the kept entries only.
		int imageIndex = 0;
		int index = 0;
		for(String id : activity.photoIds){
			if(!id.equals("default")){
				// Kept entries before the tapped position are counted. For ids [a, default, b] and
				// position 2, only a lies before it, so imageIndex is 1, which points to b in the
				// list [a, b].
				if(index < position){
					imageIndex++;
				}
				urls.add(id);
			}
			index++;
		}
		Intent intent = new Intent();
		intent.setClass(activity.context, TXImagesPreviewerActivity.class);
		intent.putStringArrayListExtra("imagesID", urls);
		intent.putExtra("imageIndex", imageIndex);
		activity.context.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}
}
