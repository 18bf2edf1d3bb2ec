package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ConfirmClickListener3 implements OnClickListener {

    final TXUserChangeInfoActivity activity;

    ConfirmClickListener3(TXUserChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity);
        // In group-name mode the text goes back to the caller under "social_group" with RESULT_OK;
        // otherwise save handles it.
        if (activity.isGroupNameMode == true) {
            Intent data = new Intent();
            data.putExtra("social_group", activity.contentInput
                    .getText().toString());
            activity.setResult(android.app.Activity.RESULT_OK, data);
            activity.finish();
            return;
        } else {
            activity.save();
        }
    }
}
