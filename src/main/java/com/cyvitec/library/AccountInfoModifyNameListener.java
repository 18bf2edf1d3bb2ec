/*
 * Opens TXModifyNameActivity from the account info screen on a click and waits for its result, so
 * TXAccountInfoActivity gets the outcome back in onActivityResult under request code 0.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class AccountInfoModifyNameListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, TXModifyNameActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    final TXAccountInfoActivity activity;

    AccountInfoModifyNameListener(TXAccountInfoActivity txaccountinfoactivity)
    {
        activity = txaccountinfoactivity;
    }
}
