/*
 * Toggles a user's selection when a row of the add-members list is tapped, with position i
 * indexing activity.users directly.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.GroupMemberAdapter2;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

class AddMembersItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // With intentType 1, the selection holds at most one user other than the current one. An
        // empty selection takes the tapped user, tapping the selected user clears it, and any
        // other tap shows a toast. Example: with user 5 selected, tapping user 5 removes it and
        // tapping user 7 is refused.
        if(activity.intentType == 1)
        {
            GroupMemberAdapter2 groupmemberadapter2 = (GroupMemberAdapter2)activity.contactList.getAdapter();
            activity.adapter.setMultiSelect(true);
            ArrayList arraylist = groupmemberadapter2.getSelectedIds();
            int j = ((TXUser)activity.users.get(i)).getId();
            if(j == UserSession.getInstance().user.getId())
            {
                ToastUtil.showToast(activity, ResourceIds2.select_other_sponsor);
            } else
            if(arraylist == null || arraylist.size() == 0)
            {
                activity.adapter.toggleSelectedId(j);
                activity.contactList.notifyDataChanged();
            } else
            if(arraylist.contains(j))
            {
                activity.adapter.removeSelectedId(j);
                activity.adapter.removeSelectedUser((TXUser)activity.users.get(i));
                activity.contactList.notifyDataChanged();
            } else
            {
                ToastUtil.showToast(activity, ResourceIds2.select_only_one_sponsor);
            }
        } else
        {
            // Other modes have no limit, so each tap flips the user in or out of the selection and
            // refreshes the list.
            activity.adapter.toggleSelectedId(((TXUser)activity.users.get(i)).getId());
            activity.contactList.notifyDataChanged();
        }
    }

    final TXGroupAddMembersActivity activity;

    AddMembersItemClickListener(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
