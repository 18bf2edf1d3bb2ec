/*
 * Finishes the name editing activity passed in whenever the view it is attached to is clicked.
 */
package com.cyvitec.library;

import android.view.View;

class ModifyNameCloseListener implements View.OnClickListener {
    final TXModifyNameActivity activity;

    ModifyNameCloseListener(TXModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
