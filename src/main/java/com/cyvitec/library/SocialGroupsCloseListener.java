/*
 * Finishes the social groups screen only when the click comes from its leftButton. Clicks on other
 * views do nothing, unlike GroupsCloseListener.
 */
package com.cyvitec.library;

import android.view.View;

class SocialGroupsCloseListener implements android.view.View.OnClickListener {
    final TXMySocialGroupsActivity activity;

    SocialGroupsCloseListener(TXMySocialGroupsActivity mysocialgroupsactivity) {
        activity = mysocialgroupsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == activity.leftButton) {
            activity.finish();
        }
    }
}
