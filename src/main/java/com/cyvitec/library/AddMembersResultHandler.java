/*
 * Continues the confirm flow once the friend status sync reports back. On code 0 the add request
 * starts; any other code shows a retry toast.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class AddMembersResultHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            // The test reduces to selectType 0, so other select types do nothing on success.
            if(parent.activity.selectType != 1 && parent.activity.selectType == 0)
                parent.activity.addMembers(parent.activity.socialGroupType);
        } else
        {
            ToastUtil.showToast(parent.activity, parent.activity.getResources().getString(ResourceIds2.fail_connectserver_retry));
        }
    }

    final AddMembersConfirmListener parent;

    AddMembersResultHandler(AddMembersConfirmListener addmembersconfirmlistener)
    {
        parent = addmembersconfirmlistener;
    }
}
