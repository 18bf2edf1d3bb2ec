package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds;

/**
 * Status filter sheet of the activities screen: all -1, running 0, end 1, canceled 2, ending 3.
 * The list is reloaded with the same request its type started with. Any button closes the sheet.
 */
class MyActivitiesRankDialogClickListener implements View.OnClickListener {
	final TXMyActivitiesActivity activity;
	private final Dialog dialog;

	MyActivitiesRankDialogClickListener(TXMyActivitiesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int status;
		if (v.getId() == ResourceIds.menu_item_activitys_ranks_all) {
			status = -1;
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_running) {
			status = 0;
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_ending) {
			status = 3;
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_end) {
			status = 1;
		} else if (v.getId() == ResourceIds.menu_item_activitys_ranks_canceled) {
			status = 2;
		} else {
			dialog.dismiss();
			return;
		}
		switch (activity.type) {
		case TXMyActivitiesActivity.TYPE_MINE:
			activity.activitiesList.requestFirstPage(true, status);
			break;
		case TXMyActivitiesActivity.TYPE_GROUP:
			activity.activitiesList.requestWithTarget(true, status, activity.group.getId());
			break;
		case TXMyActivitiesActivity.TYPE_OTHER:
			activity.activitiesList.requestTypedPage(true, status, activity.user.getId());
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
