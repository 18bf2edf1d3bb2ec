/*
 * Toggles the age picker popup. A click while enabled shows it at the bottom of the root layout
 * and resizes it, and the next click dismisses it; activity.enabled records which action comes
 * next.
 */
package com.cyvitec.library;

import android.view.Gravity;
import android.view.View;

class AgeToggleClickListener implements View.OnClickListener {
	final TXMeModifyAgeActivity activity;
	AgeToggleClickListener(TXMeModifyAgeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		if (this.activity.enabled) {
			this.activity.popupWindow.showAtLocation(this.activity.rootLayout,
					Gravity.BOTTOM, 10, 10); // 设置PopupWindow显示的位置
			this.activity.popupWindow.update(50, 50, 300, 80); // 更新popupWindow的位置和大小
			this.activity.enabled = false;
		} else {
			this.activity.popupWindow.dismiss();
			this.activity.enabled = true;
		}
	}
}
