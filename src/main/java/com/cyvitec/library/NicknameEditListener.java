/*
 * Hides the keyboard on any click, then saves only when the screen's change type is exactly
 * nickname.
 */
package com.cyvitec.library;

import android.view.View;

class NicknameEditListener implements View.OnClickListener {
    final TXScoolChangeNameActivity activity;

    NicknameEditListener(TXScoolChangeNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.hideKeyboard(activity);
        if (activity.changeType.contentEquals("nickname")) {
            activity.save();
        }
    }
}
