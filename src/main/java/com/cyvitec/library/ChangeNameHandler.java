/*
 * Completes a group name, description or nickname change once the request reports back, dismissing
 * the loading dialog for every code.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class ChangeNameHandler extends Handler
{

    ChangeNameHandler(TXGroupChangeNameActivity txgroupchangenameactivity)
    {
        activity = txgroupchangenameactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        LoadingDialog.dismiss();
        switch(message.what)
        {
        case 0:
            // Only code 0 saves the updated group locally for the current user. For type "name" it
            // also renames the group's session before returning the result. Other codes just close
            // the dialog.
            DataManager.getInstance().saveGroup(activity.group, UserSession.getInstance().user.getId());
            if(activity.type.contentEquals("name"))
                DataManager.getInstance().updateSessionName(activity.group.getId(), UserSession.getInstance().user.getId(), activity.group.getName());
            activity.finishWithResult();
            break;
        default:
            break;
        }
    }

    final TXGroupChangeNameActivity activity;
}
