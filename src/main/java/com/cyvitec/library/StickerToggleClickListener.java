package com.cyvitec.library;

import android.view.View;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds;

/**
 * Toggles the moment editor between keyboard and emoji modes. The tag on toggleImage records the
 * current mode, and only clicks whose view id is toggleImg are handled.
 */
class StickerToggleClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	StickerToggleClickListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.toggleImg) {
			// In input mode, a click switches to emoji mode: the keyboard icon is shown, the emoji
			// tag is set and the panel becomes visible before toggleSoftInput(true) is called.
			if (activity.toggleImage.getTag().toString().equals(activity.inputTag)) {
				activity.toggleImage.setImageResource(DrawableIds.keyboard_open_btn_normal);
				activity.toggleImage.setTag(activity.emojiTag);
				activity.emojiLayout.setVisibility(View.VISIBLE);
				activity.toggleSoftInput(true);
			} else {
				// In any other mode, a click goes back to input mode and calls
				// toggleSoftInput(false).
				activity.toggleImage.setImageResource(DrawableIds.sticker_open_btn_normal);
				activity.toggleImage.setTag(activity.inputTag);
				activity.emojiLayout.setVisibility(View.GONE);
				activity.toggleSoftInput(false);
			}
		}
	}

}
