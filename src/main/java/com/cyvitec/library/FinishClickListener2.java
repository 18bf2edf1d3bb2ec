/*
 * Closes TXGroupDetailInfoActivity on click, returning to whatever screen lies below it in the
 * back stack.
 */
package com.cyvitec.library;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    FinishClickListener2(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
