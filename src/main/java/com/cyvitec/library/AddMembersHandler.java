/*
 * Turns the outcome codes posted to it into UI on the add-members screen, and dismisses the
 * loading dialog first for every message. Code 0 either reports success and returns the selection,
 * or opens TXListUserSearchResultActivity with the search state. Code 1 shows the failure, code 2
 * reports success and returns the selected users, and any other code shows the add failed toast.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

class AddMembersHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        LoadingDialog.dismiss();
        switch(message.what)
        {
        case 0:
            // The search result screen is skipped only when the mode is not multi, selectType is
            // not 1 and intentType is not 1. Otherwise the users, the current selection and the
            // search text are passed on.
            if(AppConfig.getMode() != SelectionMode.MODE_MULTI && activity.selectType != 1 && activity.intentType != 1)
            {
                ToastUtil.showToast(activity, ResourceIds2.add_successfully);
                activity.returnSelectedUsers();
                break;
            }
            Intent intent = new Intent(activity, TXListUserSearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("users", activity.users);
            bundle.putSerializable("join_members", activity.selectedUsers);
            if(activity.intentType == 1)
                bundle.putSerializable("type", "search_select_sponsor");
            else
                bundle.putSerializable("type", "search_adduser");
            bundle.putSerializable("social_group_type", activity.socialGroupType);
            // groupId is an Integer unboxed here, so it must be set before this message arrives.
            bundle.putInt("groupId", activity.groupId.intValue());
            bundle.putInt("request_type", activity.selectType);
            bundle.putString("activityId", activity.activityId);
            bundle.putSerializable("search_content", activity.contactList.searchEdit.getText().toString().trim());
            intent.putExtras(bundle);
            // Request code 999 identifies this search result screen when its result comes back to
            // the activity.
            activity.startActivityForResult(intent, 999);
            break;
        case 1:
            // 20202: the user has to be added as a friend first; missingFriendId holds that user's id
            if(activity.errorCode == 20202)
            {
                // The toast text is the missing friend's nickname followed by the add-friend-first
                // text. The nickname is looked up through SyncManager with the id kept in
                // missingFriendId.
                String s1 = SyncManager.getInstance().getUser(activity, activity.missingFriendId).getNickName();
                String s3 = (new StringBuilder(String.valueOf(s1))).append(activity.getResources().getString(ResourceIds2.groups_need_add_friend_first)).toString();
                System.out.println(String.format("missingFriendId:%d", new Object[] {
                    Integer.valueOf(activity.missingFriendId)
                }));
                int j = UserSession.getInstance().user.getId();
                // The profile delete is only logged. The same toast is shown either way.
                boolean flag = DataManager.getInstance().deleteUserProfile(j, activity.missingFriendId) > 0;
                Object aobj2[] = new Object[1];
                String s4;
                if(flag)
                    s4 = "succeed";
                else
                    s4 = "failed";
                aobj2[0] = s4;
                System.out.println(String.format("delete contact:%s", aobj2));
                ToastUtil.showToast(activity, s3);
                break;
            }
            // Other failures show the server's description.
            String s2 = (String)message.obj;
            ToastUtil.showToast(activity, s2);
            break;
        case 2:
            ToastUtil.showToast(activity, ResourceIds2.add_successfully);
            activity.returnSelectedUsers();
            break;
        // Any code not listed above, such as -1, falls through to here.
        default:
            ToastUtil.showToast(activity, ResourceIds2.add_failed);
            break;
        }
    }

    final TXGroupAddMembersActivity activity;

    AddMembersHandler(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
