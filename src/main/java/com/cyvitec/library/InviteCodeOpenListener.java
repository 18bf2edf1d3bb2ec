/*
 * Opens the invite-code screen and passes the member list's school under the "school" extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class InviteCodeOpenListener implements View.OnClickListener {
    final TXSchoolMemberListActivity activity;

    InviteCodeOpenListener(TXSchoolMemberListActivity activity) {
			this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, TXSchoolInviteCodeActivity.class);
        // The whole school object travels in the intent, not just its id.
        intent.putExtra("school", this.activity.school);

        this.activity.startActivity(intent);
    }
}
