/*
 * Opens the full-screen image previewer for one coin history record when its thumbnail is tapped.
 * It uses the owning CoinHistoryAdapter's context to start the activity.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.model.TXRecord;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

	private final TXRecord record;
	
	ImagePreviewClickListener(CoinHistoryAdapter adapter, TXRecord record){
		
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		ArrayList<String> imagesId = new ArrayList<String>();
		// The previewer gets a list holding a single id, the record's avatar id, under the
		// "imagesID" extra.
		imagesId.add(record.getAvatarId());
		intent.putStringArrayListExtra("imagesID", imagesId);
		intent.setClass(adapter.context, TXImagesPreviewerActivity.class);
		adapter.context.startActivity(intent);
	}
	
	final CoinHistoryAdapter adapter;
}
