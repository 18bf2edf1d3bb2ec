package com.cyvitec.library;

import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;

/**
 * "+" button of the group screen: members get the create menu, others a no-permission tip.
 */
class MomentGroupCreateClickListener implements View.OnClickListener {
    final TXMomentGroupActivity activity;

    MomentGroupCreateClickListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.group.isJoined()) {
            activity.createMenu.showAnchoredTo(v, false);
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(ResourceIds2.tip_have_not_permissions_of_create_moment),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
