/*
 * On any click, hides the keyboard and closes the name-change screen without saving. The keyboard
 * is hidden before the activity finishes.
 */
package com.cyvitec.library;

import android.view.View;

class ChangeNameSaveListener2 implements View.OnClickListener {
    final TXScoolChangeNameActivity activity;

    ChangeNameSaveListener2(TXScoolChangeNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
