/*
 * Gates posting on membership: a member of the group sees the title popup anchored to the clicked
 * view, while a non-member gets a short toast saying they lack permission to create a moment.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.app.resources.ResourceIds2;

class GroupMomentsPostListener implements OnClickListener {

    final TXSocialGroupMomentsActivity activity;

    GroupMomentsPostListener(TXSocialGroupMomentsActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		if (activity.group.isJoined()) {
			activity.titlePopup.showAnchoredTo(v, false);
		} else {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							ResourceIds2.tip_have_not_permissions_of_create_moment),
					Toast.LENGTH_SHORT).show();
		}
	}
}
