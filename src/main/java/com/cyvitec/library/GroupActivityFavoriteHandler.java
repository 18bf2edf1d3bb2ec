/*
 * Main-thread handler that receives the outcome of adding or removing a favorite as msg.what codes
 * 32 to 35. It dismisses the loading dialog and shows the matching toast.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupActivityFavoriteHandler extends Handler {

	final TXGroupActivityDetailActivity activity;

	GroupActivityFavoriteHandler(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		// Any other code only dismisses the loading dialog.
		switch (msg.what)
		{
			case 32:
				ToastUtil.showToast(activity, ResourceIds2.add_favorite_success);
				// Only the success codes, 32 and 34, redraw the favorite icon.
				activity.updateFavoriteIcon();
				break;
			case 33:
				ToastUtil.showToast(activity, ResourceIds2.add_favorite_fail);
				break;
			case 34:
				ToastUtil.showToast(activity, ResourceIds2.remove_favorite_success);
				activity.updateFavoriteIcon();
				break;
			case 35:
				ToastUtil.showToast(activity, ResourceIds2.remove_favorite_fail);
				break;
		}
	}

}
