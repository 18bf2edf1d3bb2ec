/*
 * Handles favorite results posted as Message codes: 32 and 34 report success and refresh the list,
 * while 33 and 35 only show a failure toast.
 */
package com.cyvitec.library.adapter;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * Shows the outcome of adding or removing a favorite and updates the list.
 */
class FavoriteHandler extends Handler {
	final MomentListAdapter adapter;

	FavoriteHandler(MomentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so the loading dialog closes for every message, including
		// codes the switch ignores.
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 32:
			ToastUtil.showToast(adapter.context,
					ResourceIds2.add_favorite_success);
			adapter.notifyDataSetChanged();
			break;
		case 33:
			ToastUtil.showToast(adapter.context,
					ResourceIds2.add_favorite_fail);
			break;
		case 34:
			ToastUtil.showToast(adapter.context,
					ResourceIds2.remove_favorite_success);
			// For code 34, msg.obj must be the removed favorite's id as a String. The listener is
			// told before the list refreshes.
			String favoriteId = (String) msg.obj;
			if (adapter.listener != null) {
				// notify callback
				adapter.listener.removeFavorite(favoriteId);
			}
			adapter.notifyDataSetChanged();
			break;
		case 35:
			ToastUtil.showToast(adapter.context,
					ResourceIds2.remove_favorite_fail);
			break;
		}
	}
}
