/*
 * Handles picks in the detail screen's popup menu by position. Position 0 opens the edit screen
 * and waits for its result. Position 1 either opens crowdfunding or closes the activity. Position
 * 2 shows a dialog that asks for a cancel reason.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.util.AppUtils;

class GroupActivityMenuItemListener implements OnPopupItemSelectListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityMenuItemListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupItemSelected(PopupItem item, int position) {
		// The menu is dismissed before any action runs, and positions outside 0 to 2 do nothing
		// else.
		activity.popupMenu.dismiss();
		Intent intent = new Intent();
		switch (position)
		{
			case 0: // 编辑
				intent.setClass(activity, TXCreateActivityActivity.class);
				intent.putExtra("activity", activity.activity);
				// Request code 0 routes the edit screen's result back to this activity's
				// onActivityResult.
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				// Crowdfunding with coins collected opens that flow. Otherwise the activity is
				// closed.
				if (activity.activity.getPaymentType() == 2
						&& activity.activity.getTotalCoins() > 0) {
					activity.openCrowdFunding();
				} else {
					activity.closeActivityAsync();
				}
				break;
			case 2: // 取消
				// The dialog's buttons go to the activity's dialogCloseListener, which receives
				// any text the user typed.
				AppUtils.showIosAlertSimple(activity,
						activity.getString(ResourceIds2.group_activity_detail_cancel_title), activity
								.getString(ResourceIds2.group_activity_detail_cancel_message),
						ResourceIds2.group_activity_detail_cancel_hint, true, 0, 0, activity.dialogCloseListener);
				break;
		}
	}

}
