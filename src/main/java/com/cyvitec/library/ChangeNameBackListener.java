/*
 * Leaves the change name screen from its back button, hiding the keyboard before finishing so it
 * does not stay over the previous screen.
 */
package com.cyvitec.library;

import android.view.View;

class ChangeNameBackListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard(activity);
        activity.finish();
    }

    final TXGroupChangeNameActivity activity;

    ChangeNameBackListener(TXGroupChangeNameActivity txgroupchangenameactivity)
    {
        activity = txgroupchangenameactivity;
    }
}
