/*
 * Closes the member list activity on any click of the view it is attached to.
 */
package com.cyvitec.library;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final TXSchoolMemberListActivity activity;

    FinishActivityListener(TXSchoolMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
