/*
 * Confirms the selection on the add-members screen. In normal mode it turns each newly selected
 * user into a TXGroupAddMemberUserInfo. If there are any, it starts a friend status sync, and
 * AddMembersResultHandler continues from there. When intentType is 1, it returns one selected user
 * to the caller and finishes.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyvitec.library.adapter.GroupMemberAdapter2;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXUser;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;

class AddMembersConfirmListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        ListView listview = activity.contactList.getContentListView();
        if(activity.intentType != 1)
        {
            // A fresh list on each confirm means only users selected since the last one are sent.
            // Users already in selectedUsers are skipped, and new ones are added to it.
            activity.memberInfos = new ArrayList();
            ArrayList arraylist = ((GroupMemberAdapter2)activity.contactList.getAdapter()).getSelectedIds();
            for(int i = 0; i < listview.getCount(); i++)
            {
                TXUser txuser = (TXUser)listview.getAdapter().getItem(i);
                if(arraylist.contains(Integer.valueOf(txuser.getId())) && !activity.selectedUsers.contains(txuser))
                {
                    TXGroupAddMemberUserInfo txgroupaddmemberuserinfo = new TXGroupAddMemberUserInfo();
                    txgroupaddmemberuserinfo.setId(txuser.getId());
                    txgroupaddmemberuserinfo.setNickName(txuser.getNickName());
                    activity.memberInfos.add(txgroupaddmemberuserinfo);
                    activity.selectedUsers.add(txuser);
                }
            }

            // With nothing new selected, nothing is sent and the screen stays open.
            if(activity.memberInfos.size() > 0)
                SyncManager.getInstance().syncFriendStatus(new AddMembersResultHandler(this));
        } else
        {
            ArrayList arraylist1 = ((GroupMemberAdapter2)activity.contactList.getAdapter()).getSelectedIds();
            // An empty selection still finishes with RESULT_OK, but the intent carries no
            // selected_sponsor extra.
            if(arraylist1 == null || arraylist1.size() == 0)
            {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else
            {
                int j = 0;
                // The first list item that is selected and not yet in selectedUsers becomes the
                // result. If none matches, no result is set before finishing.
                while(j < listview.getCount()) 
                {
                    TXUser txuser1 = (TXUser)listview.getAdapter().getItem(j);
                    if(arraylist1.contains(Integer.valueOf(txuser1.getId())) && !activity.selectedUsers.contains(txuser1))
                    {
                        Intent intent1 = new Intent();
                        intent1.putExtra("selected_sponsor", txuser1);
                        activity.setResult(Activity.RESULT_OK, intent1);
                        break;
                    }
                    j++;
                }
            }
            activity.finish();
        }
    }

    final TXGroupAddMembersActivity activity;

    AddMembersConfirmListener(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
