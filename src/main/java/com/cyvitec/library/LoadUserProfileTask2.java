/*
 * Runnable that loads the user shown by TXUserProfileActivity: first from local sync data, then,
 * depending on scope type, from a nearby request or the profile service. It reports to the
 * activity's handler with message 0 to refresh the screen and message 1 for a failure.
 */
package com.cyvitec.library;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;
import com.cyvitec.web.service.SyncManager;

class LoadUserProfileTask2 implements Runnable {

    final TXUserProfileActivity activity;

    LoadUserProfileTask2(TXUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TXUser localUser = SyncManager
                .getInstance().getUser(activity, activity.user.getId());
        if(localUser != null) {
            activity.user = localUser;
        }

        // Message 0 is sent here so the screen shows the local or initial user at once, before any
        // network result arrives.
        activity.handler.sendEmptyMessage(0);

        if (activity.scopeType != 1) {
            activity.requestNearbyProfile();
            // Outside scope type 1, the buttons are re-enabled after 5000 ms whether or not the
            // nearby profile has arrived.
            activity.handler.postDelayed(new EnableButtonsRunnable(this), 5000);
        } else {
            try {
                TXGetUserProfileResponse response = ServiceGateway
                        .getUserProfile(UserSession.getInstance().user.getId(), activity.user.getId());
                if (response != null && response.resultOK() && response.getUser() != null) {
                    activity.user = response.getUser();
                    // The fetched user takes a relation type from the local copy: 1 stays 1 and
                    // any other value becomes 2. With no local copy, the server's value is kept.
                    if(localUser != null) {
                        if(localUser.getRelationType() == 1) {
                            activity.user.setRelationType(1);
                        } else {
                            activity.user.setRelationType(2);
                        }
                    }
                    // Saved under the logged-in user's id before the second refresh message, so
                    // the handler shows what is stored.
                    DataManager.getInstance().saveUser(activity.user, UserSession.getInstance().user.getId());
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } catch (ServiceException e) {
                activity.handler.sendEmptyMessage(1);
                e.printStackTrace();
            }
        }
    }
}
