package com.cyvitec.library;

import android.view.View;

import com.app.resources.DrawableIds;

/**
 * Click handler that closes the emoji panel if it is open. It restores the sticker icon and the
 * input tag and leaves the soft keyboard alone; when the input tag is already set it does nothing.
 */
class StickerHideClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	StickerHideClickListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.toggleImage.getTag().toString().equals(activity.emojiTag)) {
			activity.toggleImage.setImageResource(DrawableIds.sticker_open_btn_normal);
			activity.toggleImage.setTag(activity.inputTag);
			activity.emojiLayout.setVisibility(View.GONE);
		}
	}

}
