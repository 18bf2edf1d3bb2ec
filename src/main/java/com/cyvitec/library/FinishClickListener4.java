/*
 * Closes the nearby-user list screen when its view is clicked, by finishing that activity.
 */
package com.cyvitec.library;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {

    FinishClickListener4(TXNearByUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

    final TXNearByUserListActivity activity;
}
