/*
 * Saves the edit on the change name screen after hiding the keyboard. Type "nickname" sends the
 * group nickname, and any other type, such as "name", saves the group changes.
 */
package com.cyvitec.library;

import android.view.View;

class ChangeNameSaveListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard(activity);
        if(activity.type.contentEquals("nickname"))
            activity.sendNickname();
        else
            activity.saveChanges();
    }

    final TXGroupChangeNameActivity activity;

    ChangeNameSaveListener(TXGroupChangeNameActivity txgroupchangenameactivity)
    {
        activity = txgroupchangenameactivity;
    }
}
