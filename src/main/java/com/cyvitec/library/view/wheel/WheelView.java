package com.cyvitec.library.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮: a vertical TosGallery; the item in the middle is the current one.
 */
public class WheelView extends TosGallery {

	public WheelView(Context context) {
		super(context);
		vertical = true;
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		vertical = true;
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vertical = true;
	}

	public int getCurrentItem() {
		return getSelectedItemPosition();
	}
}
