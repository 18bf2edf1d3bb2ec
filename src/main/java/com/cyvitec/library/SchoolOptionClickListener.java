/*
 * Routes clicks on the school-option screen. Create and join open their screens with EnterByMain
 * set, and create also turns IS_SHOW_DEFAULT off. Relogon returns to logon, and the default-school
 * layout starts the join task.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class SchoolOptionClickListener implements View.OnClickListener {
    final TXSchoolOptionActivity activity;

    SchoolOptionClickListener(TXSchoolOptionActivity activity) {
			this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity in this order; any unmatched view is ignored.
        if (v == this.activity.createButton) {
            Intent intent = new Intent();
            intent.setClass(activity, TXSquareCreateActivity.class);

            intent.putExtra("EnterByMain", true);
            intent.putExtra("IS_SHOW_DEFAULT", false);
            activity.startActivity(intent);
        } else if (v == this.activity.joinButton) {
            Intent intent = new Intent();
            intent.setClass(activity, TXSquareJoin.class);

            intent.putExtra("EnterByMain", true);
            activity.startActivity(intent);
        } else if (v == this.activity.relogonButton) {
            this.activity.returnToLogon();
        } else if (v == this.activity.joinDefaultSchoolLayout) {
        	this.activity.startJoinTask();
        }
    }

}
