/*
 * Keeps the keyboard's currentPage and dot icons in step with the pager. It also moves the pager
 * off either blank placeholder onto the adjacent real page.
 */
package com.cyvitec.library.emoji;

import android.support.v4.view.ViewPager;

import com.app.resources.DrawableIds;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	final EmojiKeyboard keyboard;
	EmojiPageChangeListener(EmojiKeyboard keyboard){
		this.keyboard=keyboard;
	}

	@Override
	public void onPageSelected(int arg0) {
		// Pager positions count the header placeholder, so position 3 is pageAdapters index 2.
		keyboard.currentPage = arg0 - 1;
		keyboard.highlightIndex(arg0);
		// the first and last pages are empty placeholders; bounce back to the nearest real page
		if (arg0 == keyboard.indexIcons.size() - 1 || arg0 == 0) {
			if (arg0 == 0) {
				// The resulting selection comes back through onPageSelected and resets currentPage
				// to match.
				keyboard.viewPager.setCurrentItem(arg0 + 1);
				keyboard.indexIcons.get(1).setBackgroundResource(DrawableIds.icon_emoji_index_prs);
			} else {
				keyboard.viewPager.setCurrentItem(arg0 - 1);
				keyboard.indexIcons.get(arg0 - 1)
						.setBackgroundResource(DrawableIds.icon_emoji_index_prs);
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
}
