/*
 * Handles a tap on a user in the add-members search results. It clears the search, marks the user
 * as selected in GroupMemberAdapter2 and ticks the matching row's checkbox if that row is on
 * screen. When intentType is 1, at most one user may be selected and it must not be the current
 * user. A refused tap shows a toast and changes nothing.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.GroupMemberAdapter2;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

class AddMembersCheckListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // This user comes from the search results, and the second self-check uses the same
        // user. Both refuse the current user.
        TXUser txuser = (TXUser)activity.contactList.getSearchResults().get(i);
        // The search is cleared only after the tapped user has been read, since position i indexes
        // the search results.
        activity.contactList.clearSearch();
        ListView listview = activity.contactList.getContentListView();
        GroupMemberAdapter2 groupmemberadapter2 = (GroupMemberAdapter2)activity.contactList.getAdapter();
        if(activity.intentType == 1)
        {
            if(txuser.getId() == UserSession.getInstance().user.getId())
            {
                ToastUtil.showToast(activity, ResourceIds2.select_other_sponsor);
                return;
            }
            ArrayList arraylist = groupmemberadapter2.getSelectedIds();
            if(txuser.getId() == UserSession.getInstance().user.getId())
            {
                ToastUtil.showToast(activity, ResourceIds2.select_other_sponsor);
                return;
            }
            if(arraylist != null && arraylist.size() != 0)
            {
                ToastUtil.showToast(activity, ResourceIds2.select_only_one_sponsor);
                return;
            }
        }
        // The selection is recorded by user id in the adapter, so it holds even when the row has
        // no view on screen.
        groupmemberadapter2.addSelectedId(txuser.getId());
        int j = activity.contactList.getItemIndex(txuser.getId());
        if(j != -1)
        {
            // Child views exist only for visible rows, so the item index is shifted by the first
            // visible position. Example: item 12 with first visible 10 is child 2. A null child
            // means the row is off screen, and only the adapter state changes.
            View view1 = listview.getChildAt(j - listview.getFirstVisiblePosition());
            if(view1 != null)
            {
                CheckBox checkbox = (CheckBox)view1.findViewById(ResourceIds.group_add_member_checkBox);
                if(!checkbox.isChecked())
                    checkbox.setChecked(true);
            }
        }
    }

    final TXGroupAddMembersActivity activity;

    AddMembersCheckListener(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
