package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;

import com.app.resources.DrawableIds;

/**
 * Touching the moment text hides the emoji panel (as StickerHideClickListener does on click) so the
 * keyboard can take its place. The touch is not consumed.
 */
class EditTextTouchListener implements View.OnTouchListener {

	final TXCreateMomentActivity activity;

	EditTextTouchListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.toggleImage.getTag().toString().equals(activity.emojiTag)) {
			activity.toggleImage.setImageResource(DrawableIds.sticker_open_btn_normal);
			activity.toggleImage.setTag(activity.inputTag);
			activity.emojiLayout.setVisibility(View.GONE);
		}
		return false;
	}
}
