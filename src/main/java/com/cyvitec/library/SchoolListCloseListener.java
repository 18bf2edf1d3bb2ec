/*
 * Finishes the school list screen only when the click comes from its leftButton; clicks from any
 * other view are ignored.
 */
package com.cyvitec.library;

import android.view.View;

class SchoolListCloseListener implements android.view.View.OnClickListener {
    final TXMySchoolListActivity activity;

    SchoolListCloseListener(TXMySchoolListActivity myschoollistactivity) {
        activity = myschoollistactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == activity.leftButton) {
            activity.finish();
        }
    }
}
