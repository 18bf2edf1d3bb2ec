/*
 * Opens the user profile screen for the moments screen's user. It passes the id and nickname under
 * the PERSONAL_USER_ID and PERSONAL_USER_NICKNAME extras and starts the screen through the moments
 * screen's context.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements android.view.View.OnClickListener {
    final TXMyMomentsActivity activity;

    ProfileClickListener(TXMyMomentsActivity mymomentsactivity) {
        activity = mymomentsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("PERSONAL_USER_ID", activity.user.getId());
        intent.putExtra("PERSONAL_USER_NICKNAME", activity.user.getNickName());
        intent.setClass(activity.context, com.cyvitec.library.TXUserProfileActivity.class);
        activity.context.startActivity(intent);
    }
}
