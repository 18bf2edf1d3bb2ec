package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.app.resources.ResourceIds;

/**
 * Status filter sheet of the group screen. Each item filters the group's activities by status:
 * all -1, running 0, end 1, canceled 2, ending 3. Any button closes the sheet.
 */
class MomentGroupRankDialogClickListener implements View.OnClickListener {
    final TXMomentGroupActivity activity;
    private final Dialog dialog;

    MomentGroupRankDialogClickListener(TXMomentGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.activityList != null) {
            if (v.getId() == ResourceIds.menu_item_activitys_ranks_all) {
                activity.activityList.setFilter(-1);
            } else if (v.getId() == ResourceIds.menu_item_activitys_ranks_running) {
                activity.activityList.setFilter(0);
            } else if (v.getId() == ResourceIds.menu_item_activitys_ranks_ending) {
                activity.activityList.setFilter(3);
            } else if (v.getId() == ResourceIds.menu_item_activitys_ranks_end) {
                activity.activityList.setFilter(1);
            } else if (v.getId() == ResourceIds.menu_item_activitys_ranks_canceled) {
                activity.activityList.setFilter(2);
            }
        }
        dialog.dismiss();
    }
}
